/*
 * Told by TutorialHelper when its walkthrough dialog is dismissed.
 */
package app.tutorial

interface TutorialListener {
    fun onTutorialClosed()
}
