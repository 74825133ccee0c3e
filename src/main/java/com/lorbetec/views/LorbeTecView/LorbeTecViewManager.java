package com.lorbetec.views.LorbeTecView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;
import com.lorbetec.services.FocusUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The React view "LorbeTecView": a container whose "focus" command moves the screen reader's focus to it.
 */
public class LorbeTecViewManager extends ViewGroupManager<ReactViewGroup> {

    /**
     * React looks up this view manager under this name.
     */
    public static final String REACT_CLASS = "LorbeTecView";
    private static final String COMMAND_FOCUS = "focus";
    private static final int COMMAND_FOCUS_ID = 1;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the command name "focus" to id 1 for the JavaScript side.
        Map<String, Integer> commands = new HashMap<>();
        commands.put(COMMAND_FOCUS, COMMAND_FOCUS_ID);
        return commands;
    }

    @Override
    public void receiveCommand(ReactViewGroup root, String commandId, ReadableArray args) {
        // A command can arrive by name or as its numeric id in text, so both "focus" and "1" are
        // accepted.
        if (COMMAND_FOCUS.equals(commandId) || String.valueOf(COMMAND_FOCUS_ID).equals(commandId)) {
            FocusUtil.sendAccessibilityFocus(root);
        }
    }

    @Override
    public void receiveCommand(ReactViewGroup root, int commandId, ReadableArray args) {
        // This is the numeric form of the same command. Any other id is ignored.
        if (commandId == COMMAND_FOCUS_ID) {
            FocusUtil.sendAccessibilityFocus(root);
        }
    }
}
