/*
 * Lets login code show an authorization page and release it later.
 */
package login.verify

/**
 * 授权页
 */
interface AuthPage {
    fun show()

    fun release()
}
