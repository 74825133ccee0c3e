/*
 * Registers a fixed list of native modules with CRNProvider as TurboModule entries. Each entry is
 * an anonymous CRNTurboModule that gives a module name, describes the module through a
 * ReactModuleInfo, and builds the native instance only when getModule is called with a
 * ReactApplicationContext. registerTurboModules is the only entry point: it hands the entries to
 * the provider one after another, in source order, and keeps no state apart from the
 * patch-redirect fields. Every method with a proxy check first asks PatchProxy whether a
 * replacement is supported, and returns that replacement's result instead of running its own body
 * when it is.
 */
package com.ctrip.minotro.common.widget;

import com.ctrip.minotro.crn.nativeModule.NativeShareModule;
import com.ctrip.minotro.crn.plugin.NativeBusinessModule;
import com.ctrip.minotro.crn.plugin.NativeImagePickerModule;
import com.ctrip.minotro.crn.plugin.NativeLocateModule;
import com.ctrip.minotro.crn.plugin.NativeURLModule;
import com.ctrip.ibu.localization.plugin.IBURNL10nConfigurationModule;
import com.ctrip.ibu.localization.plugin.IBURNL10nModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNProvider;
import ctrip.android.reactnative.CRNTurboModule;
import ctrip.android.reactnative.modules.NativeCRNEventModule;
import ctrip.business.plugin.crn.calendar.NativeCalendarModule;
import ctrip.business.plugin.crn.module.NativeInputPannelModule;
import ctrip.business.plugin.crn.module.NativePhotoBrowserModule;
import ctrip.business.plugin.crn.module.NativePhotoModule;
import ctrip.business.videoupload.plugin.NativeVideoSplitUploadModule;

/**
 * Holds only static members, so callers use registerTurboModules directly and never need an
 * instance.
 */
public class CRNTurboModuleInit {
    /**
     * Redirect handle passed into the proxy check at the top of registerTurboModules. Nothing in
     * this file assigns it, so its value comes from outside this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates each entry and passes it to CRNProvider.registerCRNTurboModule in the order written.
     * No module is constructed here; only the descriptors are registered. A second call registers
     * a fresh set of descriptors again, and what the provider does with repeats is up to
     * CRNProvider.
     */
    public static void registerTurboModules() {
        // If the proxy reports support, the whole method is replaced and returns before anything
        // is registered. Because this return comes before AppMethodBeat.i, no begin mark is left
        // without its end mark.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11483, new Class[0]).isSupported) {
            return;
        }
        // Opens a trace pair that closes with the AppMethodBeat.o carrying the same number at the
        // very end of this method. Any new early exit added between the two would leave the pair
        // unbalanced.
        AppMethodBeat.i(5444);
        // Location entry: the name "Location" maps to NativeLocateModule. Every later entry copies
        // this shape: a redirect field, getModule, getReactModuleInfo and getName.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            // Each anonymous entry declares its own redirect field, separate from the outer
            // class's field, and passes it only into its own two proxy calls.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                // Passes the context as the only argument and ReactApplicationContext as the
                // signature, so a supported replacement receives the same input this body would.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11484, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    // The cast assumes a replacement yields a NativeModule. Any other type throws
                    // ClassCastException here instead of reaching the caller.
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5377);
                // Builds a new module on every call, with no caching in this entry, so how long
                // the instance lives depends on the caller. The local variable lets the end mark
                // run after construction and before the return.
                NativeModule nativeModule = new NativeLocateModule(reactApplicationContext);
                AppMethodBeat.o(5377);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11485,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5381);
                // In constructor order, the flags mean: cannot override an existing module, not
                // eagerly initialised, no constants, not a C++ module, is a TurboModule. The
                // class-name slot gets the simple name, here "NativeLocateModule", not the
                // package-qualified one.
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("Location", NativeLocateModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5381);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                // Returned directly, with no proxy check or trace marks. This literal and the name
                // in getReactModuleInfo are separate copies, so renaming a module means changing
                // both.
                return "Location";
            }
        });
        // CRNEvent entry: maps "CRNEvent" to NativeCRNEventModule, which is imported from the
        // reactnative modules package rather than the app's plugin packages.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11496, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5383);
                NativeModule nativeModule = new NativeCRNEventModule(reactApplicationContext);
                AppMethodBeat.o(5383);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11497,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5394);
                // Same five flags as every other entry; only the name and the class differ.
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("CRNEvent",  NativeCRNEventModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5394);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                // Must match the "CRNEvent" string given to ReactModuleInfo above.
                return "CRNEvent";
            }


        });
        // URL entry: maps "URL" to NativeURLModule, whose simple name "NativeURLModule" fills the
        // class-name slot.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11498, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5386);
                // As in every getModule here, the context passed in is handed straight to the
                // module constructor, unchanged.
                NativeModule nativeModule = new NativeURLModule(reactApplicationContext);
                AppMethodBeat.o(5386);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11499,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5396);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("URL",  NativeURLModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5396);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "URL";
            }
        });
        // Calendar entry: maps "Calendar" to NativeCalendarModule from the business calendar
        // plugin package.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11500, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5387);
                NativeModule nativeModule = new NativeCalendarModule(reactApplicationContext);
                AppMethodBeat.o(5387);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11501,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                // The trace number here differs from the one in this entry's getModule; each
                // method uses its own matched i/o pair.
                AppMethodBeat.i(5395);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("Calendar",  NativeCalendarModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5395);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "Calendar";
            }
        });
        // ImagePicker entry: maps "ImagePicker" to NativeImagePickerModule.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11502, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5397);
                NativeModule nativeModule = new NativeImagePickerModule(reactApplicationContext);
                AppMethodBeat.o(5397);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11503,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5407);
                // The class-name slot resolves to "NativeImagePickerModule" through getSimpleName
                // at run time, so it follows the class if the class is renamed, while the module
                // name stays fixed.
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("ImagePicker",  NativeImagePickerModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5407);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "ImagePicker";
            }
        });
        // PhotoBrowser entry: maps "PhotoBrowser" to NativePhotoBrowserModule.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11504, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5392);
                NativeModule nativeModule = new NativePhotoBrowserModule(reactApplicationContext);
                AppMethodBeat.o(5392);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11505,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5403);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("PhotoBrowser",  NativePhotoBrowserModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5403);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "PhotoBrowser";
            }
        });
        // Photo entry: maps "Photo" to NativePhotoModule. Its name is a prefix of "PhotoBrowser",
        // but the two are separate, exact strings.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11506, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5408);
                NativeModule nativeModule = new NativePhotoModule(reactApplicationContext);
                AppMethodBeat.o(5408);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11507,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5416);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("Photo",  NativePhotoModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5416);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "Photo";
            }
        });
        // InputPannel entry: maps "InputPannel" to NativeInputPannelModule. The spelling is kept
        // the same in the info name and in getName.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11508, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5413);
                NativeModule nativeModule = new NativeInputPannelModule(reactApplicationContext);
                AppMethodBeat.o(5413);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11509,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5418);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("InputPannel",  NativeInputPannelModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5418);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "InputPannel";
            }
        });
        // Builds NativeCalendarModule under the name "Calendar", with its own redirect field and
        // its own proxy and trace numbers.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11510, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5432);
                NativeModule nativeModule = new NativeCalendarModule(reactApplicationContext);
                AppMethodBeat.o(5432);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11511,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5445);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("Calendar",  NativeCalendarModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5445);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "Calendar";
            }
        });
        // Share entry: maps "Share" to NativeShareModule, imported from the app's nativeModule
        // package rather than its plugin package.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11486, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5425);
                NativeModule nativeModule = new NativeShareModule(reactApplicationContext);
                AppMethodBeat.o(5425);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11487,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5434);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("Share",  NativeShareModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5434);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "Share";
            }
        });
        // IBURNL10n entry: maps "IBURNL10n" to IBURNL10nModule. Here the module name and the
        // simple class name differ ("IBURNL10n" against "IBURNL10nModule"), so getName must return
        // the first, not the class name.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11488, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5429);
                NativeModule nativeModule = new IBURNL10nModule(reactApplicationContext);
                AppMethodBeat.o(5429);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11489,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5440);
                // For this entry, the class-name slot receives "IBURNL10nModule" and the name slot
                // receives "IBURNL10n".
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("IBURNL10n",  IBURNL10nModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5440);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "IBURNL10n";
            }
        });
        // IBURNL10nConfiguration entry: maps "IBURNL10nConfiguration" to
        // IBURNL10nConfigurationModule, from the same localization plugin package as the previous
        // entry.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11490, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5430);
                NativeModule nativeModule = new IBURNL10nConfigurationModule(reactApplicationContext);
                AppMethodBeat.o(5430);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11491,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5438);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("IBURNL10nConfiguration",  IBURNL10nConfigurationModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5438);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "IBURNL10nConfiguration";
            }
        });
        // VideoSplitUpload entry: maps "VideoSplitUpload" to NativeVideoSplitUploadModule from the
        // video upload plugin package.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11492, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5439);
                // Like the others, the module is only created here, so the cost of constructing it
                // is paid on first request, not during registration.
                NativeModule nativeModule = new NativeVideoSplitUploadModule(reactApplicationContext);
                AppMethodBeat.o(5439);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11493,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5450);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("VideoSplitUpload", NativeVideoSplitUploadModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5450);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                return "VideoSplitUpload";
            }
        });
        // Business entry, the last one registered: maps "Business" to NativeBusinessModule.
        CRNProvider.registerCRNTurboModule(new CRNTurboModule() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule getModule(ReactApplicationContext reactApplicationContext) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{reactApplicationContext}, this, changeQuickRedirect, false,
                        11494, new Class[]{ReactApplicationContext.class});
                if (result.isSupported) {
                    return (NativeModule) result.result;
                }
                AppMethodBeat.i(5443);
                NativeModule nativeModule = new NativeBusinessModule(reactApplicationContext);
                AppMethodBeat.o(5443);
                return nativeModule;
            }

            @Override
            public ReactModuleInfo getReactModuleInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11495,
                        new Class[0]);
                if (result.isSupported) {
                    return (ReactModuleInfo) result.result;
                }
                AppMethodBeat.i(5456);
                ReactModuleInfo reactModuleInfo = new ReactModuleInfo("Business",  NativeBusinessModule.class.getSimpleName(),
                        false, false, false, false, true);
                AppMethodBeat.o(5456);
                return reactModuleInfo;
            }

            @Override
            public String getName() {
                // Must match the "Business" string given to ReactModuleInfo in this entry.
                return "Business";
            }
        });

        // Closes the trace pair opened at the top. It is reached only after every
        // registerCRNTurboModule call above has returned normally, so an exception in any of them
        // skips this mark.
        AppMethodBeat.o(5444);
    }


}
