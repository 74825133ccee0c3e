/*
 * Presents a developer file browser rooted at the app's private data directory, listing each
 * folder's entries with folders first and then by name. onCreate fills mFileList and posts to
 * mHandler, whose callback attaches or refreshes the FileListInfoAdapter, restores a scroll
 * position and updates the path label. Navigation refills the list through showFileList and then
 * posts to mHandler, while context-menu actions refill it and call notifyDataSetChanged. Tapping a
 * folder pushes the current scroll position onto positons and browserToParent pops it on the way
 * back up. Tapping a file shows its text in a dialog, and a long-press menu sends, opens, copies,
 * zips or deletes the entry, with mail copies staged in TMP_DIR, which onDestroy removes.
 */
package ctrip.android.devtools.console.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.devtools.R
import ctrip.android.devtools.console.model.FileListInfoAdapter
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import java.util.Stack
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ConsoleFileListActivity : CtripBaseActivity() {

    private var context: Context? = null
    private var mListView: ListView? = null
    private var mUpButton: Button? = null
    private var mCurrentPathTextView: TextView? = null
    private var mArrayAdapter: FileListInfoAdapter? = null
    private val LOG_TAG = "DevToolsFileBrowserActivity"
    /**
     * Set in onCreate to "/data/data/" plus the package name; Back and the up button stop climbing
     * once currentDir equals it, compared as an exact string.
     */
    private var ROOT_DIR = ""
    /**
     * Staging folder for copies attached to the share intent; onDestroy deletes it together with
     * everything inside.
     */
    private val TMP_DIR = FileUtil.CACHE_FOLDER + "/mailcache"
    private val ZIP_EXT = ".zip"
    /**
     * Directory currently listed; changed by a folder tap and by browserToParent, and copied into
     * the path label by mHandler.
     */
    private var currentDir = ""
    /**
     * The same list object is handed to the adapter once, so every refresh clears and refills it
     * in place instead of assigning a new list.
     */
    internal val mFileList: MutableList<File> = ArrayList()
    /**
     * Item ids for the context menu; onContextItemSelected dispatches on these values, so each
     * must stay distinct.
     */
    private val MENU_ITEM_SHARE = 1
    private val MENU_ITEM_SYSTEM = 2
    private val MENU_ITEM_COPY = 3
    private val MENU_ITEM_ZIP = 4
    private val MENU_ITEM_DEL = 5

    /**
     * Saved scroll state: x is the first visible adapter position and y the top offset in pixels
     * of the first visible child, the two arguments later given to setSelectionFromTop.
     */
    class Tuple(val x: Int, val y: Int)

    // Scroll positions saved on entering a directory, restored when going back up
    private val positons = Stack<Tuple?>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Most methods here start with this guard: when PatchProxy.proxy reports isSupported the
         * body is skipped, and methods with a result return the proxy's result instead.
         */
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 16386, arrayOf<Class<*>>(Bundle::class.java)).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_console_file_list)
        context = this
        ROOT_DIR = "/data/data/" + applicationContext.packageName
        currentDir = ROOT_DIR
        mUpButton = findViewById<View>(R.id.btn_up) as Button
        /**
         * The up button only calls browserToParent, which does nothing once currentDir is
         * ROOT_DIR.
         */
        mUpButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 16408, arrayOf<Class<*>>(View::class.java)).isSupported) {
                    return
                }

                browserToParent()
            }
        })
        mCurrentPathTextView = findViewById<View>(R.id.current_path) as TextView
        mCurrentPathTextView?.setText(currentDir)
        mListView = findViewById<View>(R.id.file_path_list) as ListView
        /**
         * Long-press on a row opens the menu built in onCreateContextMenu; the
         * AdapterContextMenuInfo it produces supplies the row position read in
         * onContextItemSelected.
         */
        registerForContextMenu(mListView)
        mListView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (PatchProxy.proxy(arrayOf(parent, view, Integer.valueOf(position), java.lang.Long.valueOf(id)), this, changeQuickRedirect, false, 16409, arrayOf<Class<*>>(AdapterView::class.java, View::class.java, Integer.TYPE, java.lang.Long.TYPE)).isSupported) {
                    return
                }

                // The row's tag is expected to hold its File; the cast throws if it holds anything
                // else.
                val file = view.getTag() as File
                if (file.isDirectory) {
                    currentDir = file.absolutePath
                    // Scroll state is captured before the list changes: if position 12 is first
                    // visible and scrolled 30 px under the top, child 0 has top -30 and Tuple(12,
                    // -30) is saved.
                    var view: View? = null
                    if (mListView != null) {
                        view = mListView!!.getChildAt(0)
                    }
                    var y = 0
                    var tuple: Tuple? = null
                    if (mListView != null) {
                        val x = mListView!!.firstVisiblePosition
                        y = if (view != null) view.top else 0
                        tuple = Tuple(x, y)
                    }
                    // A null tuple is pushed as well when mListView is null, so each folder
                    // entered pairs with exactly one pop in browserToParent; mHandler treats a
                    // null obj as scroll to top.
                    positons.push(tuple)
                    // The folder is read into a fresh list on a background thread, and mFileList
                    // is only changed on the UI thread once that listing is complete.
                    ThreadUtils.runOnBackgroundThread(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16410, arrayOf<Class<*>>()).isSupported) {
                                return
                            }

                            val newList: MutableList<File> = ArrayList()
                            showFileList(file.absolutePath, newList)
                            runOnUiThread {
                                mFileList.clear()
                                mFileList.addAll(newList)
                                // An empty message carries no obj, so a newly opened folder starts
                                // scrolled to the first row.
                                mHandler.sendEmptyMessage(0)
                            }
                        }
                    })
                } else {
                    // Any non-directory is read whole with FileUtil.readFile and its result
                    // becomes the dialog's text.
                    val sb = FileUtil.readFile(file.absolutePath)
                    val builder = AlertDialog.Builder(this@ConsoleFileListActivity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                    val fileShowTextView = View.inflate(this@ConsoleFileListActivity, R.layout.console_file_showtext, null)
                    builder.setView(fileShowTextView)
                    builder.setCancelable(true)
                    // The dialog is created before the OK listener is set so that the listener can
                    // dismiss it.
                    val dialog = builder.create()
                    val okButton = fileShowTextView.findViewById<Button>(R.id.ok_bt)
                    okButton?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16411, arrayOf<Class<*>>(View::class.java)).isSupported) {
                                return
                            }
                            dialog.dismiss()
                        }
                    })
                    val textShowText = fileShowTextView.findViewById<TextView>(R.id.text_show_tv)
                    textShowText?.setText(sb)
                    dialog.show()
                }
            }
        }
        /**
         * The root listing is loaded directly on the main thread here, and the message that
         * follows creates and attaches the adapter.
         */
        showFileList(ROOT_DIR, mFileList)
        mHandler.sendEmptyMessage(0)
    }

    /**
     * Created during construction, so it handles messages on the main thread's looper. The first
     * message builds the adapter over mFileList and attaches it; later ones only call
     * notifyDataSetChanged. A Tuple in msg.obj restores that scroll position, and a null obj
     * selects row 0.
     */
    internal val mHandler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 16405, arrayOf<Class<*>>(Message::class.java))
            if (result.isSupported) {
                return result.result as Boolean
            }
            System.currentTimeMillis()
            if (mArrayAdapter == null) {
                mArrayAdapter = FileListInfoAdapter(this@ConsoleFileListActivity, mFileList)
                mListView!!.adapter = mArrayAdapter
            } else {
                mArrayAdapter?.notifyDataSetChanged()
            }
            if (msg.obj != null) {
                val tuple = msg.obj as Tuple
                mListView!!.setSelectionFromTop(tuple.x, tuple.y)
            } else {
                mListView!!.setSelection(0)
            }

            mCurrentPathTextView!!.text = currentDir
            return false
        }
    })

    /**
     * The same five items are offered for every row; the fourth argument fixes their display order
     * from 0 to 4.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(menu, v, menuInfo), this, changeQuickRedirect, false, 16390, arrayOf<Class<*>>(ContextMenu::class.java, View::class.java, ContextMenu.ContextMenuInfo::class.java)).isSupported) {
            return
        }

        menu.add(0, MENU_ITEM_SHARE, 0, "发送到邮件")
        menu.add(0, MENU_ITEM_SYSTEM, 1, "系统打开")
        menu.add(0, MENU_ITEM_COPY, 2, "复制到SD卡")
        menu.add(0, MENU_ITEM_ZIP, 3, "压缩")
        menu.add(0, MENU_ITEM_DEL, 4, "删除")
    }

    /**
     * Removes TMP_DIR and all copies staged in it for sharing before the activity is torn down.
     */
    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16389, arrayOf<Class<*>>()).isSupported) {
            return
        }

        deleteFile(File(TMP_DIR))
        super.onDestroy()
    }

    /**
     * The row's File is fetched from the adapter at the menu info's position, then one branch runs
     * per menu id; every path past the proxy check returns true to mark the selection consumed.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val result = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 16391, arrayOf<Class<*>>(MenuItem::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        }

        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        val listView = mListView!!.adapter
        val file = listView.getItem(info.position) as File
        val menuId = item.itemId

        // Only regular files are shared: the file is copied into TMP_DIR under its own name, and
        // the uri of that copy from FileUtil.getFileUri is attached, with the file name as
        // subject.
        if (menuId == MENU_ITEM_SHARE) {
            if (file.exists() && file.isFile) {
                val path = TMP_DIR + File.separator + file.name
                val cpfile = File(path)
                copy(file, cpfile)
                val emailIntent = Intent(Intent.ACTION_SEND)

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, file.name)
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                val uri = FileUtil.getFileUri(cpfile)
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                emailIntent.type = "application/octet-stream"
                try {
                    // If no activity can take the chooser intent, the exception is caught and a
                    // toast is shown instead.
                    startActivity(Intent.createChooser(emailIntent, "Please choose email client"))
                } catch (ex: Exception) {
                    CommonUtil.showToast("There are no email clients installed.")
                }

            }
        } else if (menuId == MENU_ITEM_SYSTEM) {
            if (!file.exists() || !file.isFile) {
                return true
            }
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW

            val uri = Uri.fromFile(file)
            val fName = file.name
            if (fName != null) {
                val end = fName.toLowerCase(Locale.getDefault())
                if (end.endsWith(".jpg") || end.endsWith(".png") || end.endsWith(".jpeg") || end.endsWith(".gif")) {
                    intent.setDataAndType(uri, "image/*")
                } else if (end.endsWith(".html")) {
                    intent.setDataAndType(uri, "text/html")
                } else if (end.endsWith(".pdf")) {
                    intent.setDataAndType(uri, "application/pdf")
                } else {
                    intent.setDataAndType(uri, "text/plain")
                }
            }
            try {
                startActivity(intent)
            } catch (ex: Exception) {
                LogUtil.e(LOG_TAG, "onContextItemSelected", ex)
                CommonUtil.showToast("No application can open this file.")
            }
        } else if (menuId == MENU_ITEM_COPY) {
            // The destination is FileUtil.FOLDER plus the same name. An existing file there is
            // deleted first; a folder copy goes through copyDir, which replaces same-named files
            // and keeps any others already in the target.
            val path = FileUtil.FOLDER + File.separator + file.name
            if (file.exists() && file.isFile) {
                val cpfile = File(path)
                if (cpfile.exists()) {
                    cpfile.delete()
                }
                copy(file, cpfile)
                CommonUtil.showToast("file has copy to : $path")
            } else if (file.isDirectory) {
                val cpfolder = File(path)
                copyDir(file, cpfolder)
                CommonUtil.showToast("folder has copy to : $path")
            }

        } else if (menuId == MENU_ITEM_ZIP) {
            // Any exception from zipping is caught here and reported with the "zip failed!" toast;
            // on success the parent is relisted so the new archive appears.
            try {
                val zipEndName: String
                if (file.isDirectory) {
                    zipEndName = file.name + ZIP_EXT
                } else {
                    val fileName = file.name
                    // The full name is kept, so "app.log.1" becomes "app.log.1.zip" and the zip
                    // written next to the source never lands on the source's own path or on the
                    // zip of another file. Directories use their whole name too, so "logs" becomes
                    // "logs.zip".
                    zipEndName = fileName + ZIP_EXT
                }
                LogUtil.d(LOG_TAG, zipEndName)
                // The archive is written beside the source, so /data/data/pkg/files/logs becomes
                // /data/data/pkg/files/logs.zip.
                zipFolder(file.absolutePath, file.parent + File.separator + zipEndName)
                CommonUtil.showToast("zip success!")
                val parent = file.parent
                // The parent of a listed row is the folder on screen, so this reload refills the
                // current view without changing currentDir.
                showFileList(parent, mFileList)
                mArrayAdapter?.notifyDataSetChanged()
            } catch (ex: Exception) {
                LogUtil.e(LOG_TAG, "onContextItemSelected", ex)
                CommonUtil.showToast("zip failed!")
            }

        } else if (menuId == MENU_ITEM_DEL) {
            // Deletion waits for confirmation; Confirm removes the entry recursively and relists
            // the parent, and Cancel does nothing. An entry that is neither a file nor a directory
            // gets no dialog.
            if (file.isFile) {
                val delfileBuilder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                delfileBuilder.setTitle("Confirm delete this file?")
                delfileBuilder.setPositiveButton("Confirm", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        if (PatchProxy.proxy(arrayOf<Any>(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 16406, arrayOf<Class<*>>(DialogInterface::class.java, Integer.TYPE)).isSupported) {
                            return
                        }

                        deleteFile(file)
                        CommonUtil.showToast("delete file success!")
                        val parent = file.parent
                        showFileList(parent, mFileList)
                        mArrayAdapter?.notifyDataSetChanged()
                    }
                }).setNegativeButton("Cancel"
                ) { dialog, which -> }
                delfileBuilder.show()
            } else if (file.isDirectory) {
                val deldirBuilder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                deldirBuilder.setTitle("Confirm delete the entire folder?")
                deldirBuilder.setPositiveButton("Confirm", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        if (PatchProxy.proxy(arrayOf<Any>(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 16407, arrayOf<Class<*>>(DialogInterface::class.java, Integer.TYPE)).isSupported) {
                            return
                        }

                        deleteFile(file)
                        CommonUtil.showToast("delete folder success!")
                        val parent = file.parent
                        showFileList(parent, mFileList)
                        mArrayAdapter?.notifyDataSetChanged()
                    }
                }).setNegativeButton("Cancel"
                ) { dialog, which -> }
                deldirBuilder.show()
            }

        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(keyCode), event), this, changeQuickRedirect, false, 16388, arrayOf<Class<*>>(Integer.TYPE, KeyEvent::class.java))
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // Below ROOT_DIR, Back moves up one level and returns
            // false so the activity stays open. At ROOT_DIR, Back falls through to the default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && ROOT_DIR != currentDir) {
                browserToParent()
                return false
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Moves currentDir to its parent, relists it on the calling thread, and pops the scroll
     * position pushed when the child folder was entered so mHandler can restore it. Nothing
     * happens at ROOT_DIR, or when currentDir is no longer a directory.
     */
    private fun browserToParent() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16387, arrayOf<Class<*>>()).isSupported) {
            if (ROOT_DIR == currentDir) {
                return
            } else {
                val dir = File(this.currentDir)
                if (dir.isDirectory) {
                    this.currentDir = dir.parent
                    showFileList(currentDir, mFileList)
                    val msg = Message.obtain()
                    msg.obj = positons.pop()
                    mHandler.sendMessage(msg)
                }
            }
        }
    }

    /**
     * Clears the given list and refills it with the sorted entries of the path argument, which
     * shadows the field of the same name; a missing, non-directory or unreadable path leaves the
     * list empty.
     */
    internal fun showFileList(currentDir: String, list: MutableList<File>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentDir, list), this, changeQuickRedirect, false, 16392, arrayOf<Class<*>>(String::class.java, MutableList::class.java)).isSupported) {
            return
        }

        list?.clear()
        fillFileList(currentDir, list)
    }

    private fun fillFileList(currentDir: String, list: MutableList<File>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentDir, list), this, changeQuickRedirect, false, 16393, arrayOf<Class<*>>(String::class.java, MutableList::class.java)).isSupported) {
            return
        }

        val f = File(currentDir)
        // listFiles returns null for an unreadable directory, and that case is skipped so the list
        // simply stays empty.
        if (f.exists() && f.isDirectory && f.listFiles() != null) {
            val fList = f.listFiles()
            val fileList = fList.toMutableList()
            // Directories sort before files, then names compare with String.compareTo, which is
            // case-sensitive: "B.txt" precedes "a.txt" because 'B' is 66 and 'a' is 97.
            Collections.sort<File>(fileList, object : Comparator<File> {
                override fun compare(file1: File, file2: File): Int {
                    val result = PatchProxy.proxy(arrayOf<Any>(file1, file2), this, changeQuickRedirect, false, 16403, arrayOf<Class<*>>(File::class.java, File::class.java))
                    if (result.isSupported) {
                        return result.result as Int
                    }

                    if (file1.isDirectory && file2.isFile) {
                        return -1
                    }
                    if (file1.isFile && file2.isDirectory) {
                        return 1
                    }
                    return file1.name.compareTo(file2.name)
                }
            })
            list!!.addAll(fileList)
        }
    }

    /**
     * Copies the whole source through FileChannel.transferTo into a fresh destination. Any
     * exception is logged and not rethrown, so callers go on to show their toasts either way.
     */
    private fun copy(fromFile: File, toFile: File) {
        if (PatchProxy.proxy(arrayOf<Any>(fromFile, toFile), this, changeQuickRedirect, false, 16394, arrayOf<Class<*>>(File::class.java, File::class.java)).isSupported) {
            return
        }

        var fosfrom: FileInputStream? = null
        var fosto: FileOutputStream? = null
        var  fcin: FileChannel? = null
        var fcout: FileChannel? = null

        try {
            if (!toFile.parentFile.exists()) {
                toFile.parentFile.mkdir()
            }
            // An existing destination is removed first so the output starts empty.
            if (toFile.exists()) {
                toFile.delete()
            }
            fosfrom = FileInputStream(fromFile)
            fosto = FileOutputStream(toFile)
            fcin = fosfrom.getChannel()
            fcout = fosto.getChannel()
            val size = fcin!!.size()
            fcin!!.transferTo(0, size, fcout)
        } catch (ex: Exception) {
            LogUtil.e(LOG_TAG, "", ex)
        } finally {
            // All four are closed in finally; close accepts null, so a failure before a stream was
            // opened still reaches here safely.
            close(fosfrom)
            close(fosto)
            close(fcin)
            close(fcout)
        }
    }

    /**
     * Recursively mirrors a directory: mkdirs creates the target and any missing parents, files go
     * through copy, and subfolders recurse; an unreadable source leaves just the empty target
     * folder.
     */
    private fun copyDir(fromFile: File, toFile: File) {
        if (PatchProxy.proxy(arrayOf<Any>(fromFile, toFile), this, changeQuickRedirect, false, 16395, arrayOf<Class<*>>(File::class.java, File::class.java)).isSupported) {
            return
        }

        toFile.mkdirs()
        val files = fromFile.listFiles()
        if (files == null) {
            return
        }
        for (i in files.indices) {
            if (files[i].isFile) {
                val temp = files[i]
                val destFile = File(toFile.absolutePath + File.separator + files[i].name)
                copy(temp, destFile)
            }
            if (files[i].isDirectory) {
                val tempFile = files[i]
                val copyFile = File(toFile.absolutePath + File.separator + files[i].name)
                copyDir(tempFile, copyFile)
            }
        }
    }

    /**
     * Accepts null and logs a failing close instead of throwing, so the remaining streams in a
     * finally block still get closed.
     */
    private fun close(stream: Closeable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(stream), this, changeQuickRedirect, false, 16399, arrayOf<Class<*>>(Closeable::class.java)).isSupported) {
            return
        }

        try {
            stream?.close()
        } catch (e: Exception) {
            LogUtil.e(LOG_TAG, "close exception...", e)
            e.printStackTrace()
        }
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete does not
     * remove a non-empty directory. A null or missing path does nothing, and delete results are
     * not checked.
     */
    private fun deleteFile(file: File?) {
        if (PatchProxy.proxy(arrayOf<Any?>(file), this, changeQuickRedirect, false, 16396, arrayOf<Class<*>>(File::class.java)).isSupported) {
            return
        }

        if (file != null && file.exists()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null && files.size != 0) {
                    for (f in files) {
                        deleteFile(f)
                    }
                    file.delete()
                } else {
                    file.delete()
                }
            }
        }
    }

    /**
     * Entry names are relative to the source's parent: zipping /x/logs that holds a.txt yields
     * entry "logs/a.txt", and zipping /x/app.log yields "app.log". Exceptions reach the caller,
     * and finish writes the archive's central directory before the stream is closed.
     */
    @Throws(Exception::class)
    fun zipFolder(srcFilePath: String?, zipFilePath: String?) {
        if (PatchProxy.proxy(arrayOf(srcFilePath, zipFilePath), this, changeQuickRedirect, false, 16397, arrayOf<Class<*>>(String::class.java, String::class.java)).isSupported) {
            return
        }

        val zipOut = ZipOutputStream(FileOutputStream(zipFilePath))
        val file = File(srcFilePath)

        val startPath = file.parent + File.separator
        val fileName = file.name

        zipFiles(startPath, fileName, zipOut)
        zipOut.finish()
        close(zipOut)
    }

    @Throws(Exception::class)
    private fun zipFiles(startPath: String, fileName: String, zipOut: ZipOutputStream?) {
        if (PatchProxy.proxy(arrayOf<Any?>(startPath, fileName, zipOut), this, changeQuickRedirect, false, 16398, arrayOf<Class<*>>(String::class.java, String::class.java, ZipOutputStream::class.java)).isSupported) {
            return
        }
        if (zipOut == null) {
            return
        }

        val file = File(startPath + fileName)
        if (file.isFile) {
            val zipEntry = ZipEntry(fileName)
            val fis = FileInputStream(file)
            zipOut.putNextEntry(zipEntry)
            val bufs = ByteArray(100000)
            var read: Int = -1

            while (true) {
                read = fis.read(bufs)
                if (read == -1) {
                    break
                }
                zipOut.write(bufs, 0, read)
            }

            close(fis)
            zipOut.closeEntry()
        } else {
            val fileList = file.list()

            // An empty directory gets an explicit entry ending in the separator, such as
            // "logs/cache/", so it still exists in the archive when extracted.
            if (fileList.size == 0) {
                zipOut.putNextEntry(ZipEntry(fileName + File.separator))
                zipOut.closeEntry()
            }

            for (strFile in fileList) {
                zipFiles(startPath, fileName + File.separator + strFile, zipOut)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
