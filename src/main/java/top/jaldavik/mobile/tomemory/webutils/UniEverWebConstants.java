package top.jaldavik.mobile.tomemory.webutils;

// 全局的 Web 常量，作统一管理
public class UniEverWebConstants {
    /*==========================toMemory===========================*/
    /**
     * toMemory 隐私协议网址
     */
    public static final String TO_MEMORY_POLICY_WEBSITE = "https://www.app-vendor.example/_policy/ToMemory/";
}
