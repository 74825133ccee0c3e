package com.ctrip.ebooking.aphone.business.anim.model

/**
 * The view an alpha video is drawn in: a GL surface view (its own window layer) or a GL texture
 * view (composed with the views around it).
 */
enum class AlphaVideoViewType {
    /**
     * This is the Configuration default; its surface is put on top of the window.
     */
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
