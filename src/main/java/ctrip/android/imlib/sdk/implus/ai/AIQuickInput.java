package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imbridge.model.selfmenu.IActionData;

/**
 * The quick inputs the AI service offers under the chat input.
 */
public class AIQuickInput {

    /** One quick input (read as JSON): what it does (type), its text and where it sorts. */
    public static class QuickAction implements IActionData {

        /**
         * type selects what the action does; the other fields only describe and order it.
         */
        public int type;
        public String title;
        /**
         * An int flag, kept as an int because getVisible returns one.
         */
        public int visible;
        public int priority;
        public String category;
        public String tag;
        public String itemId;

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public int getVisible() {
            return visible;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public String getItemId() {
            return itemId;
        }

        /**
         * The action is its own origin model, so a caller can cast originModel back to
         * QuickAction.
         */
        @Override
        public Object originModel() {
            return this;
        }
    }
}
