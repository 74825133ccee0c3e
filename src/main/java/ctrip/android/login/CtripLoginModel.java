/*
 * Carries the options for one login request. LoginModelBuilder collects a login type, tag, target
 * URI, username and several boolean switches through chained setters. creat() wraps the builder in
 * a CtripLoginModel whose getters read straight from it. The model keeps a reference to the
 * builder instead of copying its values, so a setter called on the builder after creat() still
 * changes what the model reports. Methods that begin with PatchProxy.proxy return a patched result
 * and skip their body when isSupported is true, and AppMethodBeat.i/o calls bracket each body for
 * method tracing.
 */
package ctrip.android.login;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class CtripLoginModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the builder that created this model; every getter below reads this object at
     * call time rather than a snapshot.
     */
    public LoginModelBuilder builder;

    public CtripLoginModel(LoginModelBuilder loginModelBuilder) {
        AppMethodBeat.i(10532);
        this.builder = loginModelBuilder;
        // The field is assigned before the check, but the throw means no model is returned with a
        // null builder; AppMethodBeat.o runs before the throw so the trace's enter and exit calls
        // stay paired.
        if (loginModelBuilder == null) {
            RuntimeException runtimeException = new RuntimeException("LoginModelBuilder can't be null");
            AppMethodBeat.o(10532);
            throw runtimeException;
        }
        AppMethodBeat.o(10532);
    }

    public int getLoginType() {
        return this.builder.loginType;
    }

    public String getTag() {
        return this.builder.tag;
    }

    public Uri getUri() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21857, new Class[0]);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        AppMethodBeat.i(10533);
        // The URI is stored as text in the builder and parsed again on every call, so each call
        // returns a new Uri object.
        Uri parse = Uri.parse(this.builder.uri);
        AppMethodBeat.o(10533);
        return parse;
    }

    public String getUsername() {
        return this.builder.username;
    }

    public boolean isBForceLogin() {
        return this.builder.bForceLogin;
    }

    public boolean isBFromFlightList() {
        return this.builder.bFromFlightList;
    }

    public boolean isBLookOrderByMobile() {
        return this.builder.isLookOrderByMobile;
    }

    public boolean isBWithExtraTask() {
        return this.builder.bWithExtraTask;
    }

    public boolean isShowMemberOrNot() {
        return this.builder.showMemberOrNot;
    }

    /**
     * Every field is a primitive or a String, which keeps the whole builder serializable.
     */
    public static class LoginModelBuilder implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -8838071011406616655L;
        public boolean bForceLogin = false;
        public boolean bFromFlightList = false;
        public boolean bWithExtraTask = false;
        public boolean isLookOrderByMobile = false;
        public int loginType;
        public boolean showMemberOrNot = false;
        public String tag;
        public String uri;
        /**
         * username starts as an empty string, while tag and uri start null unless a constructor or
         * setUri sets them.
         */
        public String username = "";

        /**
         * Delegates with the tag "LOGIN", so new LoginModelBuilder(1) gives loginType 1 and tag
         * "LOGIN".
         */
        public LoginModelBuilder(int loginType) {
            this(loginType, "LOGIN");
        }

        public LoginModelBuilder(int loginType, String tag) {
            this.loginType = loginType;
            this.tag = tag;
        }

        /**
         * Each call makes a new CtripLoginModel over this same builder, so two models created from
         * one builder see the same later changes.
         */
        public CtripLoginModel creat() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21859, new Class[0]);
            if (proxy.isSupported) {
                return (CtripLoginModel) proxy.result;
            }
            AppMethodBeat.i(10531);
            CtripLoginModel ctripLoginModel = new CtripLoginModel(this);
            AppMethodBeat.o(10531);
            return ctripLoginModel;
        }

        /**
         * Each setter returns this so calls can chain, for example
         * builder.setBForceLogin(true).setUsername(name).creat().
         */
        public LoginModelBuilder setBForceLogin(boolean bForceLogin) {
            this.bForceLogin = bForceLogin;
            return this;
        }

        public LoginModelBuilder setBFromFlightList(boolean bFromFlightList) {
            this.bFromFlightList = bFromFlightList;
            return this;
        }

        public LoginModelBuilder setBLookOrderByMobile(boolean isLookOrderByMobile) {
            this.isLookOrderByMobile = isLookOrderByMobile;
            return this;
        }

        public LoginModelBuilder setBWithExtraTask(boolean bWithExtraTask) {
            this.bWithExtraTask = bWithExtraTask;
            return this;
        }

        public LoginModelBuilder setShowMemberOrNot(boolean showMemberOrNot) {
            this.showMemberOrNot = showMemberOrNot;
            return this;
        }

        public LoginModelBuilder setUri(Uri uri) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 21858, new Class[]{Uri.class});
            if (proxy.isSupported) {
                return (LoginModelBuilder) proxy.result;
            }
            AppMethodBeat.i(10530);
            // Stores the string form of uri, so the argument must be non-null; getUri parses the
            // text back into a Uri.
            this.uri = uri.toString();
            AppMethodBeat.o(10530);
            return this;
        }

        public LoginModelBuilder setUsername(String username) {
            this.username = username;
            return this;
        }
    }
}
