package ctrip.android.imlib.sdk.support.audio;

public class CTChatAudioManager {
}
