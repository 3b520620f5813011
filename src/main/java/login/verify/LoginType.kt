package login.verify

/**
 * 授权页样式；OneKeyLoginHelper 为 FULL_PORT 全屏竖屏、SMS 短信、CUSTOM_VIEW 自定义选页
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
