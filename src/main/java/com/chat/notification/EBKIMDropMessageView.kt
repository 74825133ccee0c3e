/*
 * Builds a rounded, raised card that shows an avatar, a nick name, message text and a reply label,
 * and runs a caller-supplied action when tapped. The three-argument constructor inflates the
 * layout into the view itself, finds the four child views, and sets background, elevation and
 * padding. A global layout listener then forces full width, content height and fixed margins.
 * Callers fill the card through setData, which returns the same view so calls can be chained.
 */
package com.chat.notification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Hotel.MinoTro.R
import com.chat.EbkChatImageLoaderHelper
import com.ctrip.ebk.ui.EbkRoundImageView
import com.ctrip.minotro.common.extensions.getDrawableById
import com.ctrip.minotro.common.utils.dpToPx

class EBKIMDropMessageView : ConstraintLayout {
    
    private lateinit var ivAvatar: EbkRoundImageView
    private lateinit var tvNickName: AppCompatTextView
    private lateinit var tvContent: AppCompatTextView
    private lateinit var tvReply: AppCompatTextView
    
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain into this one, so the lateinit child fields are always
     * assigned here before setData can read them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        View.inflate(context, R.layout.ebk_im_drop_message_view,this)
        background = R.drawable.im_bg_solid_white_r12.getDrawableById()
        
        ivAvatar = findViewById(R.id.image_avatar)
        tvNickName = findViewById(R.id.tv_nick_name)
        tvContent = findViewById(R.id.tv_content)
        tvReply = findViewById(R.id.tv_reply)
        
        elevation = 2f.dpToPx().toFloat()
        
        setPadding(16f.dpToPx(), 16f.dpToPx(), 16f.dpToPx(), 16f.dpToPx())
        
        // The view is expected to sit in a FrameLayout; stretch it across and offset it from the top once laid out
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // A parent whose LayoutParams are not FrameLayout.LayoutParams makes this cast
                // throw ClassCastException. The listener is never removed, so it runs on every
                // global layout pass and resets the same values each time.
                this@EBKIMDropMessageView.layoutParams = (this@EBKIMDropMessageView.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setMargins(12f.dpToPx(), 50f.dpToPx(), 12f.dpToPx(), 0)
                }
            }
        })
    }
    
    fun setData(avatar:String, nickName:String, content:String, btnText:String, onClick:()->Unit):EBKIMDropMessageView{
        // An empty avatar string is swapped for a fixed default image address before loading.
        EbkChatImageLoaderHelper.displayChatAvatar(avatar.ifEmpty { "https://images.example/default-avatar.png" }, ivAvatar)
        tvNickName.text = nickName
        tvContent.text = content
        tvReply.text = btnText
        // Each call replaces the previous click listener, so only the most recent onClick runs
        // when the card is tapped.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                onClick.invoke()
            }
        })
        return this
    }
}
