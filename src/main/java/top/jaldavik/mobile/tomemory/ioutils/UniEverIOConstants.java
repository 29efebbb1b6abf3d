package top.jaldavik.mobile.tomemory.ioutils;

/**
 * @功能: IO工具类常量
 */
public class UniEverIOConstants {

    // 账户和密码文件
    public static final String ACCOUNT_AND_PASSWORD_FILE_NAME = "ACCOUNT_AND_PASSWORD.txt";

}
