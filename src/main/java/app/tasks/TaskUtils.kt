package app.tasks

import model.Task
import wrapping.TaskWrapper

/**
 * Returns this task unchanged when its state is done, otherwise wraps it in a [TaskWrapper].
 */
fun Task.wrapUnlessDone(): Task = if (state().isDone()) this else TaskWrapper(this)
