package app.ui.state

/**
 * A view that merges extra drawable states (attribute ids such as a status colour state) into
 * its own, so state-list drawables and colours can react to them.
 */
interface CustomStateHost {

    /** The extra states; setting it refreshes the view's drawable state. */
    var customState: IntArray?
}
