package login.verify

/**
 * 授权页样式；OneKeyLoginHelper 按序号选页：0 全屏竖屏，6 短信，10 自定义
 */
enum class LoginType {
    FULL_PORT,
    FULL_LAND,
    DIALOG_PORT,
    DIALOG_LAND,
    DIALOG_BOTTOM,
    CUSTOM_XML,
    SMS,
    CUSTOM_GIF,
    CUSTOM_MOV,
    CUSTOM_PIC,
    CUSTOM_VIEW
}
