/*
 * Holds a titled list of FAQ entries. Each Faq exposes its content as the title and its priority
 * through IActionData. Type and visibility are fixed at 0, and category, tag and item id are
 * always null.
 */
package ctrip.android.imbridge.model.selfmenu;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ActionFaq {
    public static class Faq implements IActionData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String content;
        public String questionGuid;
        public String relationGuid;
        /**
         * Defaults to 1 when not set; getPriority returns it as is.
         */
        public int priority = 1;
        public String passJson;

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public String getTitle() {
            return content;
        }

        @Override
        public int getVisible() {
            return 0;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public String getCategory() {
            return null;
        }

        @Override
        public String getTag() {
            return null;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public Object originModel() {
            // PatchProxy may take over this call. When it reports isSupported its result is
            // returned; otherwise the Faq itself comes back through originFaq.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20340,
                    new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return originFaq();
        }

        public Faq originFaq() {
            return this;
        }

    }

    public String title;
    public List<Faq> questionList;
}
