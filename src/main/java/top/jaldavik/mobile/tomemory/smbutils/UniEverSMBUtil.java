/*
 * Remote file operations on one SMB share through the jcifs library: upload, download, delete,
 * rename, existence check, and creation of directories and empty files. Every method builds its
 * own CIFS context from the shared SingletonContext using the user-name and password fields. Each
 * remote path is appended to SMB_PATH with File.separator, so callers pass paths relative to that
 * share folder. The instance keeps no mutable state between calls. Any failure, including
 * connection or authentication errors, is rethrown as UniEverExceptionUtil with an operation code
 * and the cause text.
 */
package top.jaldavik.mobile.tomemory.smbutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import top.jaldavik.mobile.tomemory.exceptionutils.UniEverExceptionUtil;
import top.jaldavik.mobile.tomemory.exceptionutils.UniEverExceptionUtil.UniEverExceptionSets;

/**
 * @功能: SMB工具
 */
public class UniEverSMBUtil {

    // SMB帐号
    private final String USERNAME = "ToMemory";
    // SMB密码
    private final String PASSWORD = "SMB_PASSWORD_PLACEHOLDER";
    // SMB地址
    private final String SMB_PATH = "smb://smb-host.example:44501/UniEverApplication/ToMemory";

    public void UploadFile(String localFilePath, String remoteFilePath) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            // A context carrying the NTLM credentials is built on every call, and nothing is
            // cached between methods.
            CIFSContext CIFS = context.withCredentials(auth);
            File file = new File(localFilePath);
            // A remoteFilePath of "a.txt" becomes SMB_PATH + "/a.txt", since File.separator is "/"
            // on Android, which matches SMB URL syntax.
            SmbFile smbFile = new SmbFile(SMB_PATH + File.separator + remoteFilePath, CIFS);
            try (FileInputStream inputStream = new FileInputStream(file);
                 SmbFileOutputStream smbFileOutputStream = new SmbFileOutputStream(smbFile)) {
                byte[] buffer = new byte[1024];

                int len;
                // The copy runs in 1024-byte chunks and writes only len bytes each time, so a
                // 2500-byte file is sent as 1024, 1024 and 452 bytes, with no stale buffer bytes
                // at the end.
                while ((len = inputStream.read(buffer)) != -1) {
                    smbFileOutputStream.write(buffer, 0, len);
                }
            }
            // smbFile is closed only after try-with-resources has closed both streams.
            smbFile.close();
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_UploadFileError, error.toString());
        }
    }

    public void DownloadFile(String localFilePath, String remoteFilePath) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            CIFSContext CIFS = context.withCredentials(auth);
            File file = new File(localFilePath);
            SmbFile smbFile = new SmbFile(SMB_PATH + File.separator + remoteFilePath, CIFS);
            // Resources open in the order written, so the local file is already created or
            // truncated before the remote stream opens.
            try (FileOutputStream outputStream = new FileOutputStream(file);
                 SmbFileInputStream smbFileInputStream = new SmbFileInputStream(smbFile)) {
                // readAllBytes loads the whole remote file into memory before a single write.
                outputStream.write(smbFileInputStream.readAllBytes());
            }
            smbFile.close();
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_DownloadFileError, error.toString());
        }
    }

    public void DeleteFile(String remoteFilePath) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            CIFSContext CIFS = context.withCredentials(auth);
            SmbFile smbFile = new SmbFile(SMB_PATH + File.separator + remoteFilePath, CIFS);
            // Deleting a file that does not exist does nothing and raises no error.
            if (smbFile.exists()) {
                smbFile.delete();
            }
            smbFile.close();
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_DeleteFileError, error.toString());
        }
    }

    public void RenameFile(String remoteFileOldPath, String remoteFileNewPath) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            CIFSContext CIFS = context.withCredentials(auth);
            SmbFile smbOldFile = new SmbFile(SMB_PATH + File.separator + remoteFileOldPath, CIFS);
            SmbFile smbNewFile = new SmbFile(SMB_PATH + File.separator + remoteFileNewPath, CIFS);
            // The rename happens only when the old path exists, and a missing source returns
            // quietly.
            if (smbOldFile.exists()) {
                smbOldFile.renameTo(smbNewFile);
            }
            smbOldFile.close();
            smbNewFile.close();
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_RenameFileError, error.toString());
        }
    }

    public boolean IsFileExist(String remoteFilePath) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            CIFSContext CIFS = context.withCredentials(auth);
            SmbFile smbFile = new SmbFile(SMB_PATH + File.separator + remoteFilePath, CIFS);
            // A connection or authentication failure throws instead of returning false.
            boolean result = smbFile.exists();
            smbFile.close();
            return result;
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_RenameFileError, error.toString());
        }
    }

    public void CreateDirectory(String directoryName) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            CIFSContext CIFS = context.withCredentials(auth);
            SmbFile smbFile = new SmbFile(SMB_PATH + File.separator + directoryName, CIFS);
            // An existing directory is left alone, and mkdir creates only the last path segment,
            // so the parent folders of directoryName must already exist.
            if (!smbFile.exists()) {
                smbFile.mkdir();
            }
            smbFile.close();
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_CreateDirectoryError, error.toString());
        }
    }

    public void CreateFile(String currentGroupPath, String FileName) throws UniEverExceptionUtil {
        try {
            SingletonContext context = SingletonContext.getInstance();
            NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(USERNAME, PASSWORD);
            CIFSContext CIFS = context.withCredentials(auth);
            // The group folder and file name are joined under SMB_PATH, so currentGroupPath should
            // name a folder on the share, such as one made by CreateDirectory.
            SmbFile smbFile = new SmbFile(SMB_PATH + File.separator + currentGroupPath + File.separator + FileName, CIFS);
            if (!smbFile.exists()) {
                // An existing file is kept as it is, so repeated calls never empty it.
                smbFile.createNewFile();
            }
            smbFile.close();
        } catch (Exception error) {
            throw new UniEverExceptionUtil(UniEverExceptionSets.UniEverSMBUtil_CreateFileError, error.toString());
        }
    }

}
