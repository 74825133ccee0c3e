/*
 * Lets the user pick a gallery image after a storage permission check, previews it, and runs it
 * through an image task procedure that reports class ids with confidences. onCreate preloads the
 * model and disables the run button if it is not ready. The select button leads to the permission
 * request, then the picker, then onActivityResult, which stores the URI and shows the image. The
 * run button passes that URI to runInference, which works in an IO coroutine and returns to the
 * main dispatcher to update the views.
 */
package ctrip.android.ai.kit.recognition

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import ctrip.android.ai.R
import ctrip.android.ai.engine.AIEngineManger
import ctrip.android.ai.engine.AIEnum
import ctrip.android.ai.model.ModelInfo
import ctrip.android.ai.task.ImageTaskProcedure

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ARRecognizeActivity : AppCompatActivity() {

    /**
     * Uses the same task key that onCreate preloads and checks for readiness, so all three must
     * change together.
     */
    val taskProcedure = ImageTaskProcedure("MKT_recognize_image_task3")

    private lateinit var imageView: ImageView
    internal lateinit var btnRunInference: Button
    private lateinit var btnSelectImage: Button
    internal lateinit var tvResult: TextView
    internal lateinit var progressBar: ProgressBar

    /**
     * Stays null until a successful pick, so the run button only shows the "choose an image"
     * message.
     */
    private var selectedImageUri: Uri? = null

    companion object {
        /**
         * Links the picker's result back to onActivityResult, which ignores any other request
         * code.
         */
        private const val REQUEST_IMAGE_PICK = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ar_activity)
        // 初始化视图
        imageView = findViewById(R.id.imageView)
        btnSelectImage = findViewById(R.id.btnSelectImage)
        btnRunInference = findViewById(R.id.btnRunInference)
        tvResult = findViewById(R.id.tvResult)
        progressBar = findViewById(R.id.progressBar)

        // 预加载模型
        AIEngineManger.getInstance().preloadModel("MKT_recognize_image_task3")

        // 检查模型是否就绪
        if (!AIEngineManger.isReady("MKT_recognize_image_task3")) {
            tvResult.text = "模型加载失败，请检查模型文件"
            btnRunInference.isEnabled = false
        }

        // 设置按钮点击事件
        btnSelectImage.setOnClickListener {
            requestStoragePermission()
        }

        btnRunInference.setOnClickListener {
            selectedImageUri?.let { uri ->
                runInference(uri)
            } ?: run {
                tvResult.text = "请先选择一张图片"
            }
        }
    }

    private fun requestStoragePermission() {
        // 使用 Dexter 申请存储权限
        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    openImagePicker()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    tvResult.text = "需要存储权限来选择图片"
                }

                // Continues the request without showing an explanation, so the system dialog still
                // appears.
                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick keeps the previous URI and preview. An OK result whose intent carries
        // no URI sets the selection to null.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK && data != null) {
            selectedImageUri = data.data
            selectedImageUri?.let { uri ->
                // 显示选中的图片
                try {
                    // This bitmap is only used for the preview. runInference decodes the image
                    // again from the URI.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    imageView.setImageBitmap(bitmap)
                    tvResult.text = "图片已选择，点击运行推理按钮开始识别"
                } catch (e: IOException) {
                    tvResult.text = "图片加载失败: ${e.message}"
                }
            }
        }
    }

    private fun runInference(imageUri: Uri) {
        // 显示进度条
        progressBar.visibility = android.view.View.VISIBLE
        btnRunInference.isEnabled = false
        tvResult.text = "正在处理..."

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 从 URI 获取 Bitmap
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                val inputData = ImageInferenceInput(
                    bitmap = bitmap!!,
                    inputImageSize = Pair(640,640),
                    imageInputKey = "images",
                    normalize = true,
                    floatArrayOf(0f, 0f, 0f),
                    floatArrayOf(1f, 1f, 1f)
                )
                // 调用识别方法
                taskProcedure.procedureTask(inputData,object :OnRecognizeCallback{
                    override fun onError(error: AIEnum.Error)   = TODO("Not yet implemented")

                    override fun onRecognizeSuccess(
                        modelInfo: ModelInfo,
                        list: List<RecognizeResult>
                    ) {
                        // Only results with confidence above zero are listed, so an empty or
                        // all-zero list produces an empty text. For example, confidence 0.8734
                        // becomes "87.34" after scaling by 100 and formatting to two decimals.
                        val result = buildString {
                            for (recognizeResult in list) {
                                if (recognizeResult.confidence > 0) {
                                    val classId = recognizeResult.classId
                                    val confidence = String.format("%.2f",recognizeResult.confidence * 100)
                                    append("识别类型: $classId\n置信度: $confidence%\n")
                                }
                            }
                        }
                        tvResult.text =result
                    }

                })

            } catch (e: Exception) {
                // The view update is done on the main dispatcher because this coroutine runs on
                // the IO dispatcher.
                withContext(Dispatchers.Main) {
                    tvResult.text = "处理失败: ${e.message}"
                }
            } finally {
                // Runs after procedureTask returns or after any caught exception, hiding the
                // progress bar and re-enabling the button in both cases.
                withContext(Dispatchers.Main) {
                    progressBar.visibility = android.view.View.GONE
                    btnRunInference.isEnabled = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
