package ctrip.android.minotro.chat.inter;

/**
 * ebkaudio presenter
 */
public interface IEbkChatAudioController {
}
