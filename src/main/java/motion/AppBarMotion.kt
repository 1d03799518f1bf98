package motion

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the app bar transition's progress, and its end once it has settled in [finalState].
 */
fun MotionLayout.configureAppBar(
    finalState: Int,
    onProgressChange: (Float) -> Unit,
    onAppBarFinished: () -> Unit,
) {
    addTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

        override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
            onProgressChange(progress)
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            if (currentId == finalState) onAppBarFinished()
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
    })
}

/**
 * Reports how far the list has scrolled over its first quarter height, from 0 (top) to 1, on each
 * scroll.
 */
fun RecyclerView.setupFadeEffect(onProgress: (Float) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val range = (recyclerView.height / 4).coerceAtLeast(1)
            onProgress((recyclerView.computeVerticalScrollOffset().toFloat() / range).coerceIn(0f, 1f))
        }
    })
}
