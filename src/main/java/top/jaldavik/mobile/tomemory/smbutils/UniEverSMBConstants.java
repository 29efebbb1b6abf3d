/*
 * Fixed file names used with the SMB share: an auth file, a record file, a version file, and the
 * names "lock" and "unlock".
 */
package top.jaldavik.mobile.tomemory.smbutils;

/**
 * @功能: SMB工具类常量
 */
public class UniEverSMBConstants {

    // SMB上传文件
    public static final String TO_MEMORY_AUTH_FILE_NAME = "TO_MEMORY_AUTH_FILE.txt";

    public static final String TO_MEMORY_RECORD_FILE_NAME = "TO_MEMORY_RECORD_FILE_NAME.txt";

    public static final String TO_MEMORY_LOCK_FILE_NAME = "lock";

    public static final String TO_MEMORY_UNLOCK_FILE_NAME = "unlock";

    public static final String VERSION_FILE_NAME = "VERSION.txt";

}
