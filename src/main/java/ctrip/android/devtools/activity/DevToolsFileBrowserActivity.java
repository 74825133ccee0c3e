/*
 * Shows a browsable list of the app's private data directory, starting at "/data/data/<package>".
 * Tapping a folder descends into it, and the back key or the Up button climbs one level. Tapping a
 * file shows its text in a dialog. A long press opens a context menu that can share a file by
 * email, open it in another app, copy it, zip it, or delete it. The fields currentDir, mFileList
 * and the positons stack are shared by every navigation path, and mHandler redraws the list and
 * the path label after each change. Every method first passes its arguments to PatchProxy.proxy,
 * and if the result reports isSupported, that result is returned instead of the method's own work.
 */
package ctrip.android.devtools.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusinessui.R;
import ctrip.android.devtools.common.FileListAdapter;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.TaskController;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Navigation follows one pattern: change currentDir, refill mFileList, then send a message to
 * mHandler so the list view and path label are refreshed on the handler's thread.
 */
public class DevToolsFileBrowserActivity extends Activity {
    /**
     * Passed to every PatchProxy.proxy call in the class, including those in the anonymous inner
     * classes; it is not assigned anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String LOG_TAG = "DevToolsFileBrowserActivity";
    /**
     * Staging folder for copies of files being shared; onDestroy deletes it with everything
     * inside.
     */
    private final String TMP_DIR = FileUtil.CACHE_FOLDER + "/mailcache";
    /**
     * Static, so all instances share it, and it is empty until onCreate assigns it; onKeyDown and
     * browserToParent compare currentDir against it to stop upward navigation at the app's data
     * directory.
     */
    private static String ROOT_DIR = "";
    private final String ZIP_EXT =  ".zip";
    /**
     * Absolute path of the folder being listed; it is shown in the path label and equals ROOT_DIR
     * at the top level.
     */
    private String currentDir = "";
    /**
     * Backing list for the adapter; it is refilled in place and is not replaced, and each refill
     * is followed by a handler message or a notifyDataSetChanged call so the list view redraws.
     */
    private List<File> mFileList = new ArrayList<File>();
    /**
     * Stays null until mHandler handles its first message, which creates it around mFileList.
     */
    private ArrayAdapter<File> mArrayAdapter = null;
    private Button mUpButton = null;
    private TextView mCurrentPathTextView = null;
    private ListView mListView = null;
    /**
     * Item ids for the context menu; onCreateContextMenu adds them and onContextItemSelected
     * switches on them.
     */
    private final int MENU_ITEM_SHARE = 1;
    private final int MENU_ITEM_SYSTEM = 2;
    private final int MENU_ITEM_COPY = 3;
    private final int MENU_ITEM_ZIP = 4;
    private final int MENU_ITEM_DEL = 5;
    /**
     * Holds one scroll position for each directory level entered: a push happens on each tap into
     * a folder and a pop on each step back, so returning to a folder restores where the user had
     * scrolled.
     */
    private Stack<Tuple> positons = new Stack<Tuple>();
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, and every UI refresh it performs runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        // Does the UI refresh that follows every listing change: it builds or notifies the
        // adapter, sets the scroll position, then updates the path label. Returning false lets the
        // Handler's own handleMessage run too, which does nothing by default.
        public boolean handleMessage(Message message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 20073, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                System.currentTimeMillis();
                // The first message, sent at the end of onCreate, attaches the adapter; later
                // messages only tell it that mFileList changed.
                if(DevToolsFileBrowserActivity.this.mArrayAdapter == null) {
                    DevToolsFileBrowserActivity.this.mArrayAdapter = new FileListAdapter(DevToolsFileBrowserActivity.this, R.layout.common_myctrip_file_browser_item_layout, DevToolsFileBrowserActivity.this.mFileList);
                    DevToolsFileBrowserActivity.this.mListView.setAdapter(DevToolsFileBrowserActivity.this.mArrayAdapter);
                } else {
                    DevToolsFileBrowserActivity.this.mArrayAdapter.notifyDataSetChanged();
                }

                // A Tuple arrives only from browserToParent. Entering a folder sends an empty
                // message, so the new listing starts at the top.
                if (message.obj != null) {
                    DevToolsFileBrowserActivity.Tuple tuple = (DevToolsFileBrowserActivity.Tuple)message.obj;
                    // Restores the saved position, with x as the adapter index and y as that row's
                    // top offset in pixels; for example, Tuple(12, -30) puts row 12 so that 30
                    // pixels of it are scrolled above the list's top edge.
                    DevToolsFileBrowserActivity.this.mListView.setSelectionFromTop(tuple.getX(), tuple.getY());
                } else {
                    DevToolsFileBrowserActivity.this.mListView.setSelection(0);
                }

                DevToolsFileBrowserActivity.this.mCurrentPathTextView.setText(DevToolsFileBrowserActivity.this.currentDir);
                return false;
            }
        }
    });

    public DevToolsFileBrowserActivity() {
    }

    /**
     * Intercepts the back key for in-list navigation; every other key goes to the default Activity
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Object[] args = new Object[]{Integer.valueOf(keyCode), event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Boolean.TYPE;
        Class[] paramTypes = new Class[]{Integer.TYPE, KeyEvent.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 20058, paramTypes, returnType);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // Below the root the back key climbs one level and consumes the key;
            // at the root it falls through, so the activity finishes normally.
            if (keyCode == KeyEvent.KEYCODE_BACK && !ROOT_DIR.equals(this.currentDir)) {
                this.browserToParent();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Setup order matters here: ROOT_DIR and currentDir are set before any view reads them, the
     * listeners are attached, and then the root is listed on the main thread. Any exception during
     * setup is logged and does not propagate.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20056, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onCreate(savedInstanceState);
            // The chained assignment gives both fields the same root string; for example, the
            // package "x.y" gives "/data/data/x.y".
            this.currentDir = this.ROOT_DIR = "/data/data/" + this.getApplicationContext().getPackageName();
            this.setContentView(ctrip.android.devtools.R.layout.common_myctrip_file_browser_layout);
            this.mUpButton = (Button) this.findViewById(R.id.btn_up);
            this.mUpButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20074, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    DevToolsFileBrowserActivity.this.browserToParent();
                }
            });
            this.mCurrentPathTextView = (TextView) this.findViewById(R.id.current_path);
            this.mCurrentPathTextView.setText(this.currentDir);
            this.mListView = (ListView) this.findViewById(R.id.file_path_list);
            // Registering the list makes a long press on a row open onCreateContextMenu, and the
            // menu item's info becomes an AdapterContextMenuInfo that carries the row position.
            this.registerForContextMenu(this.mListView);
            this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Object[] args = new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    Class[] paramTypes = new Class[] {AdapterView.class, View.class, Integer.TYPE, Long.TYPE};
                    if (PatchProxy.proxy(args, this, redirect, false, 20075, paramTypes, returnType).isSupported) {
                        return;
                    }

                    // The clicked File is read from the row view's tag and not from the adapter,
                    // and a row without a tag is ignored.
                    final File file = (File) view.getTag();
                    if (file != null) {
                        if (file.isDirectory()) {
                            // currentDir changes at once, but the path label only changes when the
                            // handler message arrives after the background listing finishes.
                            DevToolsFileBrowserActivity.this.currentDir = file.getAbsolutePath();
                            // The position is captured before leaving the folder. getChildAt(0) is
                            // the first visible row, and its top is zero or negative when it is
                            // partly scrolled off, so for example index 12 with top -30 is saved
                            // as Tuple(12, -30).
                            View firstChild = DevToolsFileBrowserActivity.this.mListView.getChildAt(0);
                            int firstVisiblePosition = DevToolsFileBrowserActivity.this.mListView.getFirstVisiblePosition();
                            int top = firstChild == null ? 0 : firstChild.getTop();
                            DevToolsFileBrowserActivity.Tuple tuple = new DevToolsFileBrowserActivity.Tuple(firstVisiblePosition, top);
                            DevToolsFileBrowserActivity.this.positons.push(tuple);
                            // The directory is listed on a worker thread into a separate list;
                            // mFileList, the list the adapter reads, is replaced on the main
                            // thread before the message is handled.
                            TaskController.get().executeRunnableOnThread(new Runnable() {
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20076, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }

                                    // A new list is used so the worker thread never touches
                                    // mFileList, which the adapter is reading at the same time.
                                    final List<File> files = new ArrayList<File>();
                                    DevToolsFileBrowserActivity.this.showFileList(file.getAbsolutePath(), files);
                                    DevToolsFileBrowserActivity.this.mHandler.post(new Runnable() {
                                        public void run() {
                                            DevToolsFileBrowserActivity.this.mFileList.clear();
                                            DevToolsFileBrowserActivity.this.mFileList.addAll(files);
                                            DevToolsFileBrowserActivity.this.mHandler.sendEmptyMessage(0);
                                        }
                                    });
                                }
                            });
                        } else {
                            // A non-directory entry is read as text on the main thread and shown
                            // in a dialog.
                            String myText = FileUtil.readFile(file.getAbsolutePath());
                            AlertDialog.Builder builder = new AlertDialog.Builder(DevToolsFileBrowserActivity.this);
                            View dialogView = View.inflate(DevToolsFileBrowserActivity.this, ctrip.android.devtools.R.layout.debug_file_browser_showtext, null);
                            builder.setView(dialogView);
                            builder.setCancelable(true);
                            // The dialog is built before the OK listener is attached so the
                            // listener can dismiss it, and setCancelable also lets the back key
                            // close it.
                            final AlertDialog dialog = builder.create();

                            Button okButton = (Button) dialogView.findViewById(ctrip.android.devtools.R.id.ok_bt);
                            okButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clickedView) {
                                    if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 20077, new Class[]{View.class}, Void.TYPE).isSupported)
                                        return;

                                    dialog.dismiss();
                                }
                            });
                            TextView txShow = (TextView) dialogView.findViewById(ctrip.android.devtools.R.id.text_show_tv);

                            txShow.setText(myText);

                            dialog.show();
                        }
                    }
                }
            });
            // The first listing runs on the main thread. The empty message then creates the
            // adapter and scrolls to the top.
            this.showFileList(this.ROOT_DIR, this.mFileList);
            this.mHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            // Logged with empty tag and message, so the failure only shows up through the
            // exception itself.
            LogUtil.e("", "", e);
        }
    }

    /**
     * Moves one level up: the parent folder is listed on the calling thread, and the Tuple saved
     * when this folder was entered is popped and sent to the handler, so the scroll position is
     * restored. For example, "/data/data/x.y/files" becomes "/data/data/x.y". Nothing happens at
     * the root, or when currentDir is no longer a directory.
     */
    private void browserToParent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!ROOT_DIR.equals(this.currentDir)) {
            File tempDir = new File(this.currentDir);
            if (tempDir.isDirectory()) {
                this.currentDir = tempDir.getParent();
                // Refills mFileList in place on the main thread, before the handler message that
                // redraws the list.
                this.showFileList(this.currentDir, this.mFileList);
                Message message = Message.obtain();
                message.obj = this.positons.pop();
                this.mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Replaces the contents of list with the sorted listing of path. Clearing first keeps entries
     * from the previous folder out of the result.
     */
    private void showFileList(String path, List<File> list) {
        Object[] args = new Object[]{path, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{String.class, List.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20062, paramTypes, returnType).isSupported) {
            return;
        }

        if (list != null) {
            list.clear();
        }

        this.fillFileList(path, list);
    }

    /**
     * Appends the sorted children of path to list. Nothing is added when path does not exist, is
     * not a directory, or listFiles returns null, which it does on an I/O error or when access is
     * denied.
     */
    private void fillFileList(String path, List<File> list) {
        Object[] args = new Object[]{path, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{String.class, List.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20063, paramTypes, returnType).isSupported) {
            return;
        }

        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                List sortedFiles = Arrays.asList(dir.listFiles());
                // directories first, then by name
                Collections.sort(sortedFiles, new Comparator() {
                    public int compare(Object first, Object second) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 20081, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer)result.result;
                        } else {
                            return (this.compare((File)first, (File)second));
                        }
                    }

                    public int compare(File first, File second) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 20080, new Class[]{File.class, File.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer)result.result;
                        } else if (first.isDirectory() && second.isFile()) {
                            return -1;
                        } else if (first.isFile() && second.isDirectory()) {
                            return 1;
                        } else {
                            return first.getName().compareTo(second.getName());
                        }
                    }
                });
                list.addAll(sortedFiles);
            }
        }
    }

    /**
     * The order argument, 0 to 4, sets the order in which the items are displayed.
     */
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        Object[] args = new Object[]{menu, view, menuInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{ContextMenu.class, View.class, ContextMenu.ContextMenuInfo.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20060, paramTypes, returnType).isSupported) {
            return;
        }

        // The item ids are the MENU_ITEM_* constants that onContextItemSelected switches on.
        menu.add(0, MENU_ITEM_SHARE, 0, R.string.filebrowser_menu_mail);
        menu.add(0, MENU_ITEM_SYSTEM, 1, "系统打开");
        menu.add(0, MENU_ITEM_COPY, 2, R.string.filebrowser_menu_copy);
        menu.add(0, MENU_ITEM_ZIP, 3, R.string.filebrowser_menu_zip);
        menu.add(0, MENU_ITEM_DEL, 4, R.string.filebrowser_menu_del);
    }

    /**
     * Finds the long-pressed File through the adapter position and runs the chosen action. It
     * returns true for every item, marking the selection as handled.
     */
    public boolean onContextItemSelected(MenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20061, new Class[]{MenuItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 处理菜单
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The cast to AdapterContextMenuInfo depends on the menu having been registered on the
        // ListView in onCreate.
        final File file = (File) this.mListView.getAdapter().getItem(menuInfo.position);
        Intent intent = null;
        switch (item.getItemId()) {
            case MENU_ITEM_SHARE: // 发送邮件
                if (file != null && file.exists() && file.isFile()) {
                    // The file is shared as a copy under TMP_DIR with the same name, and copy
                    // replaces any earlier staged copy of that name.
                    File emailFile = new File(TMP_DIR + File.separator + file.getName());
                    this.copy(file, emailFile);
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    Uri uri = FileUtil.getFileUri(emailFile);
                    intent.putExtra(
                            Intent.EXTRA_STREAM, uri
                    );
                    // The generic binary type lets any app that accepts a stream appear in the
                    // chooser; if starting the chooser throws, a toast is shown instead.
                    intent.setType("application/octet-stream");
                    try {
                        this.startActivity(Intent.createChooser(intent, "Please choose email client"));
                    } catch (Exception e) {
                        Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case MENU_ITEM_COPY:
                // The target keeps the source name under FileUtil.FOLDER. A single file replaces
                // any existing target, while a folder is copied recursively by copyDir over
                // whatever is already there. copy logs its own errors, so the toast appears even
                // if copying failed.
                String target = FileUtil.FOLDER + File.separator + file.getName();
                if (file != null  && file.exists() && file.isFile()) {
                    File to = new File(target);
                    if(to.exists()){
                        to.delete();
                    }
                    this.copy(file, to);
                    Toast.makeText(this, "file has copy to : " + target, Toast.LENGTH_LONG).show();
                } else if(file.isDirectory()) {
                    this.copyDir(file, new File(target));
                    Toast.makeText(this, "folder has copy to : " + target, Toast.LENGTH_LONG).show();
                }

                break;
            case MENU_ITEM_ZIP:
                try {
                    String zipName = null;
                    // Both branches produce the same name, so folders and files are zipped the
                    // same way.
                    if(file.isDirectory()) {
                        zipName = file.getName() + ZIP_EXT;
                    } else {
                        // The full name is kept, so "a.b.txt" becomes "a.b.txt.zip" and the zip
                        // written next to the source never lands on the source's own path.
                        zipName = file.getName() + ZIP_EXT;
                    }

                    LogUtil.d(LOG_TAG, zipName);
                    // The archive is written into the same parent folder as the source. For
                    // example, "/data/data/x.y/files/logs" becomes ".../files/logs.zip", with
                    // entry names starting with "logs/".
                    this.zipFolder(file.getAbsolutePath(), file.getParent() + File.separator + zipName);
                    Toast.makeText(this, "zip success!", Toast.LENGTH_SHORT).show();
                    // The backing list is refilled here and the adapter is notified of the change.
                    this.showFileList(file.getParent(), this.mFileList);
                    this.mArrayAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "onContextItemSelected", e);
                    Toast.makeText(this, "zip failed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case MENU_ITEM_DEL:

                // Deletion waits for confirmation. The positive button does the work, using the
                // captured final file, and then refreshes the parent folder's listing.
                if (file != null  && file.exists() && file.isFile()) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    builder.setTitle("Confirm delete this file?");
                    builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)},
                                    this, changeQuickRedirect, false, 20078,
                                    new Class[]{DialogInterface.class, Integer.TYPE},
                                    Void.TYPE).isSupported) {
                                return;
                            }
                            // For a regular file, deleteFile removes just that file.
                            deleteFile(file);
                            Toast.makeText(DevToolsFileBrowserActivity.this, "delete file success!", Toast.LENGTH_SHORT).show();
                            // The list is refilled after deletion and the adapter is notified.
                            showFileList(file.getParent(), mFileList);
                            mArrayAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                } else if(file.isDirectory()) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    builder.setTitle("Confirm delete the entire folder?");
                    builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[]{dialog,
                                    new Integer(which)}, this, changeQuickRedirect, false, 20079,
                                    new Class[]{DialogInterface.class,
                                            Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // For a folder, deleteFile removes the contents first and then the
                            // folder itself.
                            deleteFile(file);
                            Toast.makeText(DevToolsFileBrowserActivity.this, "delete folder success!", Toast.LENGTH_SHORT).show();
                            showFileList(file.getParent(), mFileList);
                            mArrayAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }

                break;
            case MENU_ITEM_SYSTEM:

                if (file != null  && file.exists() && file.isFile()) {

                  Intent  openIntent = new Intent();
                    //设置跳转过去后新建一个任务
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openIntent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.fromFile(file);

                    String end = file.getName().toLowerCase();
                    if (end.endsWith(".jpg") ||
                            end.endsWith(".png") ||
                            end.endsWith(".jpeg") || end.endsWith(".gif")) {
                        openIntent.setDataAndType(uri, "image/*");
                    } else if(end.endsWith(".html")){
                        openIntent.setDataAndType(uri, "text/html");
                    }
                    else if(end.endsWith(".pdf")){
                        openIntent.setDataAndType(uri, "application/pdf");
                    }
                    else {
                        //其他类型文件默认用文本打开方式
                        openIntent.setDataAndType(uri, "text/plain");
                    }

                    // Any exception from startActivity, for example when no app handles the type,
                    // is logged and reported with a toast.
                    try {
                        this.startActivity(openIntent);
                    } catch (Exception e) {
                        LogUtil.e(LOG_TAG, "onContextItemSelected", e);
                        Toast.makeText(this, "No application can open this file.", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
        }

        // This is returned for every item id, including ids the switch does not handle.
        return true;
    }


    /**
     * Overwrites toFile with the full contents of f. Only one missing parent level is created, and
     * any existing target is deleted first. Exceptions are logged and not thrown, so callers
     * cannot tell whether the copy succeeded.
     */
    private void copy(File f, File toFile) {
        if (PatchProxy.proxy(new Object[]{f, toFile}, this, changeQuickRedirect, false, 20064, new Class[]{File.class, File.class}, Void.TYPE).isSupported) {
            return;
        }

        FileInputStream fin = null;
        FileOutputStream fout = null;
        FileChannel ci = null;
        FileChannel co = null;
        try {
            if(!toFile.getParentFile().exists()) {
                toFile.getParentFile().mkdir();
            }

            if(toFile.exists()) {
                toFile.delete();
            }


            fin = new FileInputStream(f);
            fout = new FileOutputStream(toFile);

            ci = fin.getChannel();
            co = fout.getChannel();

            // Asks the channel to transfer the source from offset 0 for its full size in a single
            // call.
            ci.transferTo(0, ci.size(), co);
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "", e);
        } finally {
            // The streams and their channels are closed separately, and close tolerates the null
            // left behind when a constructor threw.
            this.close(fin);
            this.close(fout);
            this.close(ci);
            this.close(co);
        }
    }

    /**
     * Closes c if it is not null, logging and swallowing any exception so that cleanup in finally
     * blocks never throws.
     */
    private void close(Closeable c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 20069, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "close exception...", e);
            e.printStackTrace();
        }
    }

    /**
     * Copies the tree depth first. mkdirs creates every missing level of toDir, regular files go
     * through copy, and entries that are neither files nor folders are skipped.
     */
    private void copyDir(File srcDir, File toDir) {
        Object[] args = new Object[]{srcDir, toDir};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{File.class, File.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20065, paramTypes, returnType).isSupported) {
            return;
        }

        if(!toDir.exists()) {
            toDir.mkdirs();
        }

        File[] files = srcDir.listFiles();
        if(files != null) {
            for(int i = 0; i < files.length; ++i) {
                if(files[i].isFile()) {
                    File destFile = new File(toDir.getAbsolutePath() + File.separator + files[i].getName());
                    this.copy(files[i], destFile);
                }

                if(files[i].isDirectory()) {
                    File destDir = new File(toDir.getAbsolutePath() + File.separator + files[i].getName());
                    this.copyDir(files[i], destDir);
                }
            }
        }

    }


    /**
     * Clears the share staging folder before the activity is torn down.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20059, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.deleteFile(new File(this.TMP_DIR));
        super.onDestroy();
    }

    /**
     * Deletes in post-order: the children first, then the folder, because File.delete fails on a
     * non-empty folder. A null or missing file does nothing, and the boolean results of delete are
     * ignored.
     */
    private void deleteFile(File file) {
        Object[] args = new Object[]{file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{File.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20066, paramTypes, returnType).isSupported) {
            return;
        }

        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    File[] children = files;
                    int count = files.length;

                    for (int index = 0; index < count; ++index) {
                        File temp = children[index];
                        this.deleteFile(temp);
                    }

                    file.delete();
                } else {
                    file.delete();
                }
            }
        }

    }

    /**
     * Zips a single file or a whole folder into desFile. Using the parent path as the base makes
     * entry names start with the source's own name; for example, "/a/b/logs" gives base "/a/b/"
     * and the first relative path "logs". finish writes the archive's central directory before the
     * stream is closed. Exceptions propagate to the caller, which reports them with a toast.
     */
    public void zipFolder(String srcFolder, String desFile) throws Exception {
        Object[] args = new Object[]{srcFolder, desFile};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{String.class, String.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20067, paramTypes, returnType).isSupported) {
            return;
        }

        ZipOutputStream zos = null;
        zos = new ZipOutputStream(new FileOutputStream(desFile));
        File srcFile = new File(srcFolder);
        this.zipFiles(srcFile.getParent() + File.separator, srcFile.getName(), zos);
        zos.finish();
        this.close(zos);
    }

    /**
     * Recursive step. A regular file becomes an entry named by its relative path, while a folder
     * adds its children with the relative path extended by one name. Only empty folders get an
     * entry of their own, one ending in the separator, so they are kept in the archive.
     */
    private void zipFiles(String basePath, String relativePath, ZipOutputStream zos) throws Exception {
        Object[] args = new Object[]{basePath, relativePath, zos};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class returnType = Void.TYPE;
        Class[] paramTypes = new Class[]{String.class, String.class, ZipOutputStream.class};
        if (PatchProxy.proxy(args, this, redirect, false, 20068, paramTypes, returnType).isSupported) {
            return;
        }

        if (zos == null) {
            return;
        }

        File file = new File(basePath + relativePath);
        ZipEntry zp = null;
        FileInputStream fin = null;
        int i;
        if (file.isFile()) {
            zp = new ZipEntry(relativePath);
            fin = new FileInputStream(file);
            zos.putNextEntry(zp);
            // Contents are streamed in chunks of up to 100000 bytes, and read returns -1 at the
            // end of the file.
            byte[] buffer = new byte[100000];

            while((i = fin.read(buffer)) != -1) {
                zos.write(buffer, 0, i);
            }

            this.close(fin);
            zos.closeEntry();
        } else {
            String[] fileList = file.list();
            // Without this entry, an empty folder would leave no trace in the archive, because
            // folders only show up through the paths of their files.
            if(fileList.length <= 0) {
                zp = new ZipEntry(relativePath + File.separator);
                zos.putNextEntry(zp);
                zos.closeEntry();
                zp = null;
            }

            for(i = 0; i < fileList.length; ++i) {
                this.zipFiles(basePath, relativePath + File.separator + fileList[i], zos);
            }
        }

    }

    /**
     * A saved list scroll position: x is the adapter index of the first visible row and y is that
     * row's top offset in pixels. The fields are set only by the constructor.
     */
    public class Tuple {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int x;
        private int y;

        public Tuple(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }
    }
}
