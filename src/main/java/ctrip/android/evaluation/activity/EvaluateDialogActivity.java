package ctrip.android.evaluation.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import ctrip.android.evaluation.InviteWindowManager;
import ctrip.android.evaluation.model.SceneInfoType;
import ctrip.android.view.h5v2.view.H5Container;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The survey page of a scene, shown in the H5 container (extras: "sceneInfo", "load url",
 * "hide_navbar_and_back_always"). While it is open InviteWindowManager.curEvaluateActivity
 * points at it, so the page's plugin (H5InvitePlugin) can close it.
 */
public class EvaluateDialogActivity extends H5Container {

    private SceneInfoType sceneInfo;
    private boolean closeLogged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, sceneInfo stays null and no close is ever logged for this page.
        sceneInfo = (SceneInfoType) getIntent().getSerializableExtra("sceneInfo");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && getIntent().getBooleanExtra("hide_navbar_and_back_always", false)) {
            actionBar.hide();
        }
        InviteWindowManager.curEvaluateActivity = new WeakReference<>(this);
    }

    /**
     * Closes the survey and reports it (InviteWindowManager.logCloseEvaluate): sendClosedPoll tells
     * the server the survey was closed, submitSuccess that it was submitted.
     */
    public void closePage(boolean sendClosedPoll, boolean submitSuccess, Map<String, Object> ext) {
        // closeLogged keeps the close report to one, whether it comes from closePage or onDestroy.
        if (sceneInfo != null && !closeLogged) {
            closeLogged = true;
            InviteWindowManager.logCloseEvaluate(sceneInfo, sendClosedPoll, submitSuccess, ext);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as closing the survey without submitting.
        closePage(true, false, null);
    }

    @Override
    protected void onDestroy() {
        // A page destroyed without closePage is still reported, as closed and not submitted.
        if (!closeLogged && sceneInfo != null) {
            closeLogged = true;
            InviteWindowManager.logCloseEvaluate(sceneInfo, true, false, null);
        }
        // The reference is cleared only while it still points at this page. A newer page
        // registered meanwhile keeps its own.
        if (InviteWindowManager.curEvaluateActivity != null && InviteWindowManager.curEvaluateActivity.get() == this) {
            InviteWindowManager.curEvaluateActivity = null;
        }
        super.onDestroy();
    }
}
