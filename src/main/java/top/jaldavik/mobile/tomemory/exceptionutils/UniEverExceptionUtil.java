/*
 * Defines one checked exception type for the whole project. Its message joins a fixed prefix, the
 * name of an enum constant and a detail text. For example, UniEverSMBUtil_UploadFileError with
 * "timeout" gives "UniEverException - UniEverSMBUtil_UploadFileError - timeout". The no-argument
 * constructor gives just the prefix.
 */
package top.jaldavik.mobile.tomemory.exceptionutils;

public class UniEverExceptionUtil extends Exception{

    /*
     *  类属性：全项目异常工具类，用于抛出异常
     *  导入属性：UniEverExceptionSets
     *      用于定义异常集
     *  功能函数：
     *      公共：Construction for directly call this class
     */

    public UniEverExceptionUtil(){
        super("UniEverException");
    }

    public UniEverExceptionUtil(UniEverExceptionSets exceptionSet, String error) {
        // The message uses exceptionSet.toString(), so a null exceptionSet throws
        // NullPointerException while the exception is being built.
        super("UniEverException - " + exceptionSet.toString() + " - " + error);
    }

    /**
     * The constants are grouped by the util they name, one for each failing operation.
     */
    public enum UniEverExceptionSets{
        UniEverDatabaseUtil_InsertError,
        UniEverDatabaseUtil_DeleteError,
        UniEverDatabaseUtil_UpdateError,
        UniEverDatabaseUtil_QueryError,

        UniEverFtpUtil_UploadFileError,
        UniEverFtpUtil_DownloadFileError,
        UniEverFtpUtil_DeleteFileError,
        UniEverFtpUtil_RenameFileError,
        UniEverFtpUtil_FileExistCheckError,
        UniEverFtpUtil_ConnectionCloseError,

        UniEverIOUtil_CalculateMD5Error,
        UniEverIOUtil_ReadLinesError,
        UniEverIOUtil_WriteBackError,
        UniEverIOUtil_AppendLineError,
        UniEverIOUtil_FillError,
        UniEverIOUtil_SaveError,

        UniEverSMBUtil_UploadFileError,
        UniEverSMBUtil_DownloadFileError,
        UniEverSMBUtil_DeleteFileError,
        UniEverSMBUtil_RenameFileError,
        UniEverSMBUtil_CreateDirectoryError,
        UniEverSMBUtil_CreateFileError,
        UniEverSMBUtil_FileExistCheckError,
        UniEverSMBUtil_ConnectionCloseError,
    }
}
