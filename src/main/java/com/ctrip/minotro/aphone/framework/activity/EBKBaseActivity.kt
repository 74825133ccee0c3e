/*
 * Builds an activity that creates its presenter, model and view model, links them, and forwards
 * its lifecycle events to the presenter. All three objects are created and linked in the
 * constructor through the abstract factory methods, and model.ready() runs there, before onCreate.
 * Each callback calls the superclass first and then the matching presenter method. The app
 * background and foreground hooks and the back press skip the superclass and go only to the
 * presenter.
 */
package com.ctrip.minotro.aphone.framework.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.ctrip.minotro.aphone.framework.model.EBKBaseModel
import com.ctrip.minotro.aphone.framework.presenter.EBKBasePresenter
import com.ctrip.minotro.aphone.framework.viewModel.EBKBaseViewModel

/**
 * Base Activity for MVP.
 *
 * <P> The Activity acts as a View (也就是 Presenter 的 UI 部分)
 */
abstract class EBKBaseActivity<VM : EBKBaseViewModel, M : EBKBaseModel<VM>, P : EBKBasePresenter<VM, M>> :
    EBKCoreActivity() {
    var presenter: P
    var viewModel: VM

    /**
     * The factories run from the base constructor, before subclass property initializers, so they
     * must not rely on subclass fields.
     */
    init {
        presenter = createPresenter()
        val model = createModel()
        viewModel = createViewModel()
        // Every link is assigned before ready(), so the model already holds its view model when it
        // prepares.
        presenter.model = model
        presenter.view = this
        model.viewModel = viewModel
        model.ready()
    }

    /**
     * Create presenter
     */
    abstract fun createPresenter(): P

    /**
     * Create model object
     */
    abstract fun createModel(): M

    /**
     * Create view model object
     */
    abstract fun createViewModel(): VM

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
        // The launching Intent reaches the model only after presenter.onCreate has returned.
        presenter.model.getDataFromIntent(intent)
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        presenter.onPostCreate(savedInstanceState)
    }

    public override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    public override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    public override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        presenter.onNewIntent(intent)
    }

    public override fun onAppEnterBackground() {
        presenter.onAppEnterBackground()
    }

    public override fun onAppEnterForeground() {
        presenter.onAppEnterForeground()
    }

    public override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    public override fun onBackPressed() {
        // The superclass is not called, so the default back handling happens only if the presenter
        // does it.
        presenter.onBackPressed()
    }

    override fun finish() {
        super.finish()
        presenter.finish()
    }

    /**
     * Lets a subclass write liveData { value -> ... } to observe with this activity as lifecycle
     * owner.
     */
    operator fun <T> LiveData<T>.invoke(block: (T) -> Unit) {
        observe(
            this@EBKBaseActivity
        ) { t -> block.invoke(t) }
    }

    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        presenter.onLowMemory()
    }
}
