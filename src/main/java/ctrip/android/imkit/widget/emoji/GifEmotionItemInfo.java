package ctrip.android.imkit.widget.emoji;

public class GifEmotionItemInfo {
}
