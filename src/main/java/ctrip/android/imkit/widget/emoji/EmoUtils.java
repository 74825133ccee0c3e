/*
 * Turns bracketed emoji tags in chat text into image spans and builds the on-disk paths for
 * emotion packs. wrapTextEmoji scans text with a bracket pattern and resolves each tag through
 * getEmotionRes, which fills a shared tag-to-drawable map from classicEmotionNew on first use; it
 * then attaches a ChatEmojiSpan, and large results for ChatActivity go into a shared LRU cache.
 * Every pack path derives from getEmotionFolder, so a pack's zip, its GIFs and its covers all sit
 * in one folder per pack id. unZipEmotion and deleteZipEmotion hand work on that zip to
 * ThreadUtils.threadWork, and unZipEmotion reports back through a callback on the UI thread. Each
 * method first asks PatchProxy whether a patch handles the call and stops there if so, returning
 * the patch's result when the method has one. Every path past that check calls AppMethodBeat.o
 * with the same number that AppMethodBeat.i used.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.widget.ChatEmojiSpan;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state here is static, so the lookup map and the span cache are shared by every caller in the
 * process.
 */
public class EmoUtils {
    /**
     * Passed to every PatchProxy.proxy call in the static methods; each anonymous Runnable below
     * declares its own field of the same name, which shadows this one inside its run().
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Static blocks and field initialisers run in textual order, so this call and the
        // AppMethodBeat.o in the later static block bracket the construction of the static fields
        // declared between them, including the large lists.
        AppMethodBeat.i(17496);
    }

    /**
     * Root of all pack folders; getEmotionFolder appends the pack id and a separator to it.
     */
    public static final String emotionPath = FileUtil.IM_AUDIO_FOLDER + "Emotion" + File.separator;
    /**
     * Matches a '[' followed by any run of characters other than brackets, then a ']'. In
     * "[[Smile]" only "[Smile]" starting at index 1 matches, and "[]" also matches with an empty
     * body.
     */
    private static Pattern emojiPattern = Pattern.compile("\\[[^\\[\\]]*]");
    /**
     * Maps a tag to a drawable id; fillClassicEmotionMap fills it from classicEmotionNew when
     * getEmotionRes finds it empty, and the English and Chinese tag of an item point to the same
     * id.
     */
    private static final HashMap<String, Integer> classicEmotionMap = new HashMap();
    /**
     * Keyed by the message's String form and holding the finished span builder. LruCache's default
     * size of one per entry caps it at 1000 messages, and the least recently used message is
     * dropped first.
     */
    private static LruCache<CharSequence, CharSequence> emojiSpanCache = new LruCache(1000);
    /**
     * Each item pairs a drawable with an English and a Chinese bracket tag, and chat text must
     * contain one of those tags exactly, case included. An entry with -1 and empty tags sits at
     * every 24th position and at the end; its empty tags keep it out of classicEmotionMap.
     */
    public static List<ClassicEmojiItemInfoNew> classicEmotionNew = Arrays.asList(new ClassicEmojiItemInfoNew[]{new ClassicEmojiItemInfoNew(R.drawable.im_emoji_grin, "[Grin]", "[龇牙]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_joyful, "[Joyful]", "[愉快]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_smile, "[Smile]", "[微笑]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_trick, "[Trick]", "[坏笑]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_askance, "[Askance]", "[斜眼看]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_tongue, "[Tongue]", "[调皮]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_chukle, "[Chukle]", "[偷笑]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_bald, "[Bald]", "[秃了]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_happy, "[Happy]", "[开心]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_tension, "[Tension]", "[紧张]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_think, "[Think]", "[思考]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_grimace, "[Grimace]", "[鬼脸]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_facepalm, "[Facepalm]", "[捂脸]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_joy_tears, "[JoyTears]", "[笑哭]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_like, "[Like]", "[喜欢]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_cry, "[Cry]", "[大哭]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_awkward, "[Awkward]", "[尴尬]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_tiptop, "[Tiptop]", "[强]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sob, "[Sob]", "[哭]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_kiss, "[Kiss]", "[亲亲]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_clap, "[Clap]", "[鼓掌]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_smart, "[Smart]", "[机智]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_congratulate, "[Congratulate]", "[庆祝]"), new ClassicEmojiItemInfoNew(-1, "", ""), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_onlooker, "[Onlooker]", "[吃瓜]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sneer, "[Sneer]", "[冷笑]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_shy, "[Shy]", "[害羞]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_afraid, "[Afraid]", "[害怕]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_worry, "[worry]", "[担心]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_panic, "[Panic]", "[惊慌]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_surprise, "[Surprise]", "[惊讶]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_pick_eyebrows, "[PickEyebrows]", "[挑眉]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_scowl, "[Scowl]", "[呆]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_bye, "[Bye]", "[再见]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_go_fot_it, "[GoFotIt]", "[加油]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_yawn, "[Yawn]", "[打哈欠]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_salute, "[Salute]", "[抱拳]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_confusion, "[Confusion]", "[疑惑]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_eyepalm, "[Eyepalm]", "[捂眼]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_loveface, "[LoveFace]", "[爱心脸]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_yeah, "[Yeah!]", "[耶]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sweat, "[Sweat]", "[em]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_explode, "[Explode]", "[爆炸]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_star_eyes, "[StarEyes]", "[星星眼]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_yes_sir, "[YesSir]", "[yesSir]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_slight, "[Slight]", "[白眼]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_split, "[Split]", "[裂开]"), new ClassicEmojiItemInfoNew(-1, "", ""), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_giddy, "[Giddy]", "[晕]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_angel, "[Angel]", "[天使]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_shhh, "[Shhh]", "[嘘]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_nosepick, "[NosePick]", "[挖鼻孔]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_angry, "[Angry]", "[生气]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sad, "[Sad]", "[难过]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_idea, "[Idea]", "[灵感]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_glasses, "[Glasses]", "[眼镜]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_wronged, "[Wronged]", "[委屈]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_surprising, "[Surprising]", "[惊喜]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_spitfire, "[SpitFire]", "[吐火]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_ruhua, "[Ruhua]", "[如花]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_headache, "[Headache]", "[头疼]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_vomit, "[Vomit]", "[呕吐]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_awesome, "[Awesome]", "[666]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_tired, "[Tired]", "[累了]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sleepy, "[Sleepy]", "[困]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_toasted, "[Toasted]", "[衰]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_secret, "[Secret]", "[拉链嘴]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_cute, "[Cute]", "[可爱]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sigh, "[Sigh]", "[叹气]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_fitness, "[Fitness]", "[健身]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_pick_hematemesis, "[Hematemesis]", "[吐血]"), new ClassicEmojiItemInfoNew(-1, "", ""), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_helpless, "[Helpless]", "[摊手]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_work, "[Work]", "[工作]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_coke, "[Coke]", "[喝可乐]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_incapable, "[Incapable]", "[扶额头]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_mask, "[Mask]", "[口罩]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_fear, "[Fear]", "[恐惧]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_cheers, "[Cheers]", "[干杯]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_tea, "[Tea]", "[喝茶]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_overtime, "[Overtime]", "[加班]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_nausea, "[Nausea]", "[恶心]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sneeze, "[Sneeze]", "[打喷嚏]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_cool_guy, "[CoolGuy]", "[墨镜]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_goodjob, "[GoodJob]", "[不错哦]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_fever, "[Fever]", "[发烧]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_loupe, "[Loupe]", "[放大镜]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_heartbroken, "[HeartBroken]", "[心碎]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_fire, "[Fire]", "[火]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_flower, "[Flower]", "[花束]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_birthday, "[Birthday]", "[生日]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_gift, "[Gift]", "[礼物]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_drops, "[Drops]", "[水]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_star, "[Star]", "[星星]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_sun, "[Sun]", "[太阳]"), new ClassicEmojiItemInfoNew(-1, "", ""), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_full_marks, "[100]", "[一百分]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_question, "[?]", "[问号]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_exclamation, "[!]", "[感叹号]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_shakehands, "[ShakeHands]", "[握手]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_call, "[Call]", "[打电话]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_victory, "[Victory]", "[剪刀手]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_clapping, "[Clapping]", "[拍手]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_heart, "[Heart]", "[比心]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_ok, "[Ok]", "[ok]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_thumbs_up, "[ThumbsUp]", "[点赞]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_thumbs_down, "[ThumbsDown]", "[踩]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_beg, "[Beg]", "[合掌]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_hands_up, "[HandsUp]", "[举手]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_doge, "[Doge]", "[狗]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_husky, "[Husky]", "[二哈]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_cat, "[Cat]", "[猫]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_shit, "[Shit]", "[便便]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_pig, "[Pig]", "[猪]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_demon, "[Demon]", "[恶魔]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_love, "[Love]", "[爱心]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_stars_eye, "[StarsEye]", "[星星眼uu]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_blink, "[Blink]", "[眨眼]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_dizzy, "[Dizzy]", "[晕uu]"), new ClassicEmojiItemInfoNew(-1, "", ""), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_frighten, "[Frighten]", "[吓]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_like_uu, "[LikeUu]", "[喜欢uu]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_speechless, "[Speechless]", "[无语]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_why, "[Why]", "[问号uu]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_push_glasses, "[PushGlasses]", "[托眼镜]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_angry_uu, "[AngryUu]", "[生气uu]"), new ClassicEmojiItemInfoNew(R.drawable.im_emoji_shy_uu, "[ShyUu]", "[害羞uu]"), new ClassicEmojiItemInfoNew(-1, "", "")});
    /**
     * Built from integer values alone; a -1 entry sits at every 21st position and at the end of
     * the list.
     */
    public static List<ClassicEmojiItemInfo> classicEmotion = Arrays.asList(new ClassicEmojiItemInfo[]{new ClassicEmojiItemInfo(128513), new ClassicEmojiItemInfo(128514), new ClassicEmojiItemInfo(128515), new ClassicEmojiItemInfo(128516), new ClassicEmojiItemInfo(128517), new ClassicEmojiItemInfo(128518), new ClassicEmojiItemInfo(128521), new ClassicEmojiItemInfo(128522), new ClassicEmojiItemInfo(128523), new ClassicEmojiItemInfo(128525), new ClassicEmojiItemInfo(128536), new ClassicEmojiItemInfo(128538), new ClassicEmojiItemInfo(128527), new ClassicEmojiItemInfo(128547), new ClassicEmojiItemInfo(128549), new ClassicEmojiItemInfo(128554), new ClassicEmojiItemInfo(128555), new ClassicEmojiItemInfo(128524), new ClassicEmojiItemInfo(128540), new ClassicEmojiItemInfo(128541), new ClassicEmojiItemInfo(-1), new ClassicEmojiItemInfo(128530), new ClassicEmojiItemInfo(128531), new ClassicEmojiItemInfo(128532), new ClassicEmojiItemInfo(128562), new ClassicEmojiItemInfo(128534), new ClassicEmojiItemInfo(128542), new ClassicEmojiItemInfo(128548), new ClassicEmojiItemInfo(128546), new ClassicEmojiItemInfo(128557), new ClassicEmojiItemInfo(128552), new ClassicEmojiItemInfo(128553), new ClassicEmojiItemInfo(128560), new ClassicEmojiItemInfo(128561), new ClassicEmojiItemInfo(128563), new ClassicEmojiItemInfo(128565), new ClassicEmojiItemInfo(128545), new ClassicEmojiItemInfo(128544), new ClassicEmojiItemInfo(128567), new ClassicEmojiItemInfo(128076), new ClassicEmojiItemInfo(128077), new ClassicEmojiItemInfo(-1), new ClassicEmojiItemInfo(128591), new ClassicEmojiItemInfo(128170), new ClassicEmojiItemInfo(128127), new ClassicEmojiItemInfo(128123), new ClassicEmojiItemInfo(128157), new ClassicEmojiItemInfo(127873), new ClassicEmojiItemInfo(127874), new ClassicEmojiItemInfo(127880), new ClassicEmojiItemInfo(128176), new ClassicEmojiItemInfo(-1)});
    /**
     * Twenty entries, all passing the same third argument "youyou".
     */
    public static List<GifEmotionItemInfo> youyouEmotion = Arrays.asList(new GifEmotionItemInfo[]{new GifEmotionItemInfo("im_emoji_youyou_thanks", "谢谢", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_ok", "好的", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_smile", "微笑", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_dianzan", "点赞", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_bye", "再见", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_moe", "卖萌", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_hi", "你好", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_holdon", "请稍等", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_shock", "啊？", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_please", "拜托", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_heihei", "嘿嘿", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_jiong", "囧", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_hahaha", "哈哈哈", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_pu", "偷笑", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_weiqu", "委屈", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_cahan", "汗", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_chu", "么么哒", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_hug", "抱抱", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_wua", "大哭", "youyou"), new GifEmotionItemInfo("im_emoji_youyou_sign", "无奈", "youyou")});

    static {
        AppMethodBeat.o(17496);
    }

    /**
     * Adds every non-empty tag of classicEmotionNew to classicEmotionMap; only getEmotionRes calls
     * it, when the map is empty.
     */
    private static void fillClassicEmotionMap() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19520, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(17487);
        if (Utils.emptyList(classicEmotionNew)) {
            AppMethodBeat.o(17487);
            return;
        }
        // Each item adds two keys for the same drawable code, so "[Smile]" and "[微笑]" both resolve
        // to im_emoji_smile. If a tag appeared in two items, HashMap.put would keep the later
        // item's code.
        for (ClassicEmojiItemInfoNew classicEmoji : classicEmotionNew) {
            putClassicEmotionMap(classicEmoji.getEn(), classicEmoji.getCode());
            putClassicEmotionMap(classicEmoji.getCn(), classicEmoji.getCode());
        }
        AppMethodBeat.o(17487);
    }

    /**
     * Cover image path inside the pack folder: emoName "hi" and packId "p1" give emotionPath +
     * "p1/hi_cover.png".
     */
    public static String getEmotionCoverPath(String emoName, String packId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{emoName, packId}, null, changeQuickRedirect, true, 19512, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17473);
        String coverPath = getEmotionFolder(packId) + emoName + "_cover.png";
        AppMethodBeat.o(17473);
        return coverPath;
    }

    /**
     * Every pack path in this class is built on this result. The folder ends with a separator so
     * callers can append file names directly. A null packId becomes the text "null" through string
     * concatenation.
     */
    public static String getEmotionFolder(String packId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packId}, null, changeQuickRedirect, true, 19510, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17471);
        String folder = emotionPath + packId + File.separator;
        AppMethodBeat.o(17471);
        return folder;
    }

    /**
     * Path of an emotion's GIF, a sibling of its cover: emoName "hi" and packId "p1" give
     * emotionPath + "p1/hi.gif".
     */
    public static String getEmotionPath(String emoName, String packId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{emoName, packId}, null, changeQuickRedirect, true, 19511, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17472);
        String path = getEmotionFolder(packId) + emoName + ".gif";
        AppMethodBeat.o(17472);
        return path;
    }

    /**
     * Resolves an exact tag such as "[Smile]" or "[微笑]" to a drawable id, or to 0 when the tag is
     * unknown; wrapTextEmoji treats only positive results as emoji. The lookup is case-sensitive,
     * so "[smile]" returns 0, while "[worry]" is found because that item's English tag is
     * lowercase.
     */
    public static int getEmotionRes(String en) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{en}, null, changeQuickRedirect, true, 19508, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(17468);
        // The map is private and nothing here clears it, so this branch fills it only while it is
        // still empty, before the first successful fill.
        if (classicEmotionMap.size() == 0) {
            fillClassicEmotionMap();
        }
        Integer num = classicEmotionMap.get(en);
        // An unknown tag, or a null one, returns 0 instead of throwing, because HashMap.get
        // accepts a null key.
        if (num == null) {
            AppMethodBeat.o(17468);
            return 0;
        }
        int intValue = num.intValue();
        AppMethodBeat.o(17468);
        return intValue;
    }

    /**
     * The zip sits inside its own pack folder and is named after the pack: packId "p1" gives
     * emotionPath + "p1/p1.zip". needLoadAll, unZipEmotion and deleteZipEmotion all use this path.
     */
    public static String getEmotionZipPath(String packId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packId}, null, changeQuickRedirect, true, 19513, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17474);
        String zipPath = getEmotionFolder(packId) + packId + ".zip";
        AppMethodBeat.o(17474);
        return zipPath;
    }

    /**
     * Configures one emoji grid page: a transparent selector, columnCount columns, horizontal
     * spacing and side padding both equal to spacing, and a vertical gap derived from the space
     * left over.
     */
    public static void initEmotionGridView(GridView gvEmoji, int columnCount, int pageCount, int gridHeight, int padding, int defaultPadding, int spacing) {
        if (PatchProxy.proxy(new Object[]{gvEmoji, new Integer(columnCount), new Integer(pageCount), new Integer(gridHeight), new Integer(padding), new Integer(defaultPadding), new Integer(spacing)}, null, changeQuickRedirect, true, 19517, new Class[]{GridView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17479);
        gvEmoji.setSelector(android.R.color.transparent);
        gvEmoji.setNumColumns(columnCount);
        // Splits padding minus defaultPadding into pageCount + 1 equal gaps using integer
        // division. With padding 300, defaultPadding 60 and pageCount 3, this gives 240 / 4 = 60,
        // used as the top padding, the bottom padding and the gap between rows. A pageCount of -1
        // makes the divisor 0 and throws ArithmeticException.
        int verticalSpacing = (padding - defaultPadding) / (pageCount + 1);
        gvEmoji.setPadding(spacing, verticalSpacing, spacing, verticalSpacing);
        gvEmoji.setHorizontalSpacing(spacing);
        gvEmoji.setVerticalSpacing(verticalSpacing);
        gvEmoji.setLayoutParams(new ViewGroup.LayoutParams(gridHeight, padding));
        AppMethodBeat.o(17479);
    }

    /**
     * Returns true when the pack's zip is absent, so a pack counts as loaded only while its zip
     * exists; the check looks at the zip file alone, not at the GIFs or covers.
     */
    public static boolean needLoadAll(String packId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packId}, null, changeQuickRedirect, true, 19514, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(17476);
        boolean exists = new File(getEmotionZipPath(packId)).exists();
        AppMethodBeat.o(17476);
        return !exists;
    }

    /**
     * Skips empty keys (TextUtils.isEmpty also covers null), so the -1 entries with empty tags
     * never enter the map; a repeated key overwrites the earlier code.
     */
    private static void putClassicEmotionMap(String key, int code) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(code)}, null, changeQuickRedirect, true, 19519, new Class[]{String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(17483);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(17483);
        } else {
            classicEmotionMap.put(key, Integer.valueOf(code));
            AppMethodBeat.o(17483);
        }
    }

    /**
     * Hands extraction of the pack's zip into its own pack folder to ThreadUtils.threadWork, then
     * returns. The outcome reaches callBack later on the UI thread, as SUCCESS or EXCEPTION.
     */
    public static void unZipEmotion(final String packId, final IMResultCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{packId, callBack}, null, changeQuickRedirect, true, 19515, new Class[]{String.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17477);
        ThreadUtils.threadWork(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19521, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(17463);
                // Starts as SUCCESS and changes only on an IOException; any other exception thrown
                // by unZipFile leaves run() without a callback.
                IMResultCallBack.ErrorCode errorCode = IMResultCallBack.ErrorCode.SUCCESS;
                File zipFile = new File(EmoUtils.getEmotionZipPath(packId));
                // The target is the folder that holds the zip, so extracted files land in the
                // folder where getEmotionPath and getEmotionCoverPath build their paths.
                File emotionFolder = new File(EmoUtils.getEmotionFolder(packId));
                try {
                    FileUtil.unZipFile(zipFile, emotionFolder);
                } catch (IOException e) {
                    errorCode = IMResultCallBack.ErrorCode.EXCEPTION;
                    e.printStackTrace();
                }
                // Copied to a final local because the inner Runnable can capture only effectively
                // final variables, and errorCode is reassigned in the catch.
                final IMResultCallBack.ErrorCode finalErrorCode = errorCode;
                // Report the result back on the UI thread
                ThreadUtils.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19522, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(17460);
                        // A null callBack is allowed: the extraction still runs and the result is
                        // simply dropped. The second and third arguments are always null here.
                        if (callBack != null) {
                            callBack.onResult(finalErrorCode, null, null);
                        }
                        AppMethodBeat.o(17460);
                    }
                });
                AppMethodBeat.o(17463);
            }
        });
        AppMethodBeat.o(17477);
    }

    /**
     * Returns message with a ChatEmojiSpan over each known tag, or returns message itself when it
     * is null or empty. For example, in "Hi[Smile][微笑][Foo]" spans go on [Smile] and [微笑], which
     * both resolve to the smile drawable. [Foo] resolves to 0 and stays plain text, and with only
     * two spans the result is not cached.
     */
    public static CharSequence wrapTextEmoji(Context context, CharSequence message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19518, new Class[]{Context.class, CharSequence.class});
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(17482);
        if (TextUtils.isEmpty(message)) {
            AppMethodBeat.o(17482);
            return message;
        }
        // A cache hit is used only when the caller is a ChatActivity; every other context rebuilds
        // the spans even when an entry exists.
        CharSequence cachedSpans = emojiSpanCache.get(message.toString());
        boolean fromChatActivity = context instanceof ChatActivity;
        if (cachedSpans != null && fromChatActivity) {
            AppMethodBeat.o(17482);
            return cachedSpans;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        Matcher matcher = emojiPattern.matcher(message);
        int emojiCount = 0;
        // Each find() resumes after the previous match, so adjacent tags such as "[Smile][Cry]"
        // are found one by one and spans never overlap.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String tag = message.subSequence(start, end).toString();
            // The whole tag, brackets included, is the lookup key, the same form
            // fillClassicEmotionMap stores.
            int emotionRes = getEmotionRes(tag);
            // Zero marks an unknown tag. With the span flag below, text typed at the tag's start
            // joins the span, while text typed at its end stays outside it.
            if (emotionRes > 0) {
                // The span covers exactly the tag's
                // characters.
                spannableStringBuilder.setSpan(ChatEmojiSpan.get(context, emotionRes, tag), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Counts only resolved tags; the cache decision below depends on this count.
                emojiCount++;
            }
        }
        // Only cache chat-screen text that contains many emoji spans
        if (emojiCount > 4 && fromChatActivity) {
            // At least five spans are needed: four resolved tags leave emojiCount at 4 and skip
            // caching. The stored value is the builder returned from this call, so later hits hand
            // out that same object.
            emojiSpanCache.put(message.toString(), spannableStringBuilder);
        }
        AppMethodBeat.o(17482);
        return spannableStringBuilder;
    }

    /**
     * Sends a single ACTION_DOWN KEYCODE_DEL event through the view's key dispatch, so the edit
     * goes through the EditText's own key handling; no matching ACTION_UP is sent.
     */
    public static void backspace(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 19509, new Class[]{EditText.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17469);
        // A null EditText is tolerated and nothing happens.
        if (editText == null) {
            AppMethodBeat.o(17469);
        } else {
            // Simulates a DEL key press
            editText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6));
            AppMethodBeat.o(17469);
        }
    }

    /**
     * Targets only the pack's zip, as a task handed to ThreadUtils.threadWork with no callback, so
     * callers get no signal when it ends.
     */
    public static void deleteZipEmotion(final String packId) {
        if (PatchProxy.proxy(new Object[]{packId}, null, changeQuickRedirect, true, 19516, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17478);
        ThreadUtils.threadWork(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19523, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(17465);
                // needLoadAll checks this same path, so once the delete succeeds,
                // needLoadAll(packId) returns true.
                FileUtil.deleteFileFromSdcard(EmoUtils.getEmotionZipPath(packId));
                AppMethodBeat.o(17465);
            }
        });
        AppMethodBeat.o(17478);
    }
}
