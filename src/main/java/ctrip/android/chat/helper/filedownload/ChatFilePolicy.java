/*
 * Decides where a chat download is stored. The name is FileUtil.getFileName(src) joined to the
 * given file name with a hyphen, and cacheFile chooses between the IM cache folder and the
 * saved-media folder. generateFilePath creates that folder when it is absent and returns folder
 * plus name.
 */
package ctrip.android.chat.helper.filedownload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.business.filedownloader.FileTypePolicy;

import java.io.File;

public class ChatFilePolicy extends FileTypePolicy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean cacheFile = true;
    private String name;

    public ChatFilePolicy(String src, String fileName, boolean cacheFiles) {
        AppMethodBeat.i(7234);
        // Wrapping the joined name in File and taking getName keeps only what follows the last
        // separator; for example "abc" and "docs/a.pdf" give "abc-docs/a.pdf", which becomes
        // "a.pdf".
        this.name = new File(FileUtil.getFileName(src) + "-" + fileName).getName();
        this.cacheFile = cacheFiles;
        AppMethodBeat.o(7234);
    }

    @Override
    public String generateFilePath(String src) {
        String folder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 15944, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(7247);
        if (this.cacheFile) {
            folder = FileUtil.IM_CACHE_FOLDER;
        } else {
            folder = FileUtil.IM_SAVE_MEDIA_FOLDER;
        }
        checkFileExists(folder);
        // Plain concatenation, so the folder constant must end with a separator for the name to
        // land inside the folder.
        String filePath = folder + this.name;
        AppMethodBeat.o(7247);
        return filePath;
    }

    public void checkFileExists(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 15945, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7258);
        File file = new File(path);
        // mkdirs also creates any missing parent folders; a path that already exists is left as it
        // is.
        if (!file.exists()) {
            file.mkdirs();
        }
        AppMethodBeat.o(7258);
    }
}
