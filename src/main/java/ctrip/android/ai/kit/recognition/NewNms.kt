/*
 * Performs non-maximum suppression on batched detection output laid out as
 * prediction[image][channel][candidate], where channels are four box values, per-class scores and
 * optional mask coefficients. nonMaxSuppression drops low-score candidates, turns each image's
 * data into one row per candidate, converts center boxes to corners, and builds rows of [x1, y1,
 * x2, y2, score, class, masks...]. It passes those rows to fastNms, which greedily keeps the
 * highest-scoring boxes and removes overlaps measured by calculateIoU. Every function except
 * xywh2xyxy first asks PatchProxy with its own id and returns the proxy's result when isSupported;
 * otherwise it brackets its work with AppMethodBeat.i and AppMethodBeat.o using one matching
 * number.
 */
package ctrip.android.ai.kit.recognition

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.math.max
import kotlin.math.min

// 热修复补丁入口
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Returns intersection over union of two corner-format boxes; index 5 holds the class, and indices
 * 0 to 3 hold x1, y1, x2, y2.
 */
private fun calculateIoU(box1: FloatArray, box2: FloatArray, agnostic: Boolean, maxWh: Int) : Float {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(box1, box2, agnostic, maxWh), null, changeQuickRedirect, true, 12867, arrayOf<Class<*>>(FloatArray::class.java, FloatArray::class.java, Boolean::class.java, Int::class.java))
    if (result.isSupported) {
        return result.result as Float
    }
  
    AppMethodBeat.i(11570)
    // Unless agnostic, each box is shifted by class times maxWh, so boxes of different classes
    // cannot overlap; for example, classes 0 and 1 with maxWh 7680 put the second box 7680 units
    // away, giving an intersection of 0.
    val offset = if (agnostic) 0f else box1[5] * maxWh
    val offset2 = if (agnostic) 0f else box2[5] * maxWh
    
    val x1 = max(box1[0] + offset, box2[0] + offset2)
    val y1 = max(box1[1] + offset, box2[1] + offset2)
    val x2 = min(box1[2] + offset, box2[2] + offset2)
    val y2 = min(box1[3] + offset, box2[3] + offset2)

    // Negative spans mean no overlap and clamp to 0.
    val intersection = max(0f, x2 - x1) * max(0f, y2 - y1)
    // Sizes use the unshifted coordinates, which is valid because the shift does not change width
    // or height. Example: (0,0,10,10) and (5,5,15,15) in one class give intersection 25 and union
    // 175, so IoU is about 0.143; the 1e-7 keeps a zero union from dividing by zero.
    val union = (box1[2] - box1[0]) * (box1[3] - box1[1]) +
            (box2[2] - box2[0]) * (box2[3] - box2[1]) - intersection + 1e-7f
    return (intersection / union).also {
        AppMethodBeat.o(11570)
    }
}

/**
 * Greedy NMS over rows sorted by score at index 4: take the best remaining box, then delete every
 * later box whose IoU with it exceeds iouThres, and repeat.
 */
private fun fastNms(
    detections: Array<FloatArray>,
    iouThres: Float,
    maxDet: Int,
    agnostic: Boolean,
    maxWh: Int
): Array<FloatArray> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(detections, iouThres, maxDet, agnostic, maxWh), null, changeQuickRedirect, true, 12865, arrayOf<Class<*>>(Array<FloatArray>::class.java, Float::class.java, Int::class.java, Boolean::class.java, Int::class.java))
    if (result.isSupported) {
        return result.result as Array<FloatArray>
    }
  
  AppMethodBeat.i(11567)
    if (detections.isEmpty()) {
        AppMethodBeat.o(11567)
        return emptyArray()
    }
    val sortedDetections = detections.sortedByDescending { it[4] }.toMutableList()
    val selected = mutableListOf<FloatArray>()

    while (sortedDetections.isNotEmpty()) {
        val currentBox = sortedDetections.removeAt(0)
        selected.add(currentBox)

        // Stops once maxDet boxes are kept, or once nothing is left, before running another
        // overlap pass.
        if (sortedDetections.isEmpty() || selected.size >= maxDet)
            break

        val iterator = sortedDetections.iterator()
        while (iterator.hasNext()) {
            val box = iterator.next()
            val iou = calculateIoU(currentBox, box, agnostic, maxWh)
            // Boxes with IoU exactly equal to iouThres are kept.
            if (iou > iouThres) iterator.remove()
        }
    }
    return selected.toTypedArray().also {
        AppMethodBeat.o(11567)
    }
}

/**
 * Delegates to fastNms unchanged, so it uses the same axis-aligned IoU on indices 0 to 3.
 */
private fun fastNmsRotated(
    detections: Array<FloatArray>,
    iouThres: Float,
    maxDet: Int,
    agnostic: Boolean,
    maxWh: Int
): Array<FloatArray> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(detections, iouThres, maxDet, agnostic, maxWh), null, changeQuickRedirect, true, 12866, arrayOf<Class<*>>(Array<FloatArray>::class.java, Float::class.java, Int::class.java, Boolean::class.java, Int::class.java))
    if (result.isSupported) {
        return result.result as Array<FloatArray>
    }
  
  AppMethodBeat.i(11568)
    return fastNms(detections, iouThres, maxDet, agnostic, maxWh).also {
        AppMethodBeat.o(11568)
    }
}

fun nonMaxSuppression(
    prediction: Array<Array<FloatArray>>,
    confThres: Float = 0.25f,
    iouThres: Float = 0.45f,
    classes: List<Int>? = null,
    agnostic: Boolean = false,
    multiLabel: Boolean = false,
    labels: List<List<Any>> = emptyList(),
    maxDet: Int = 300,
    nc: Int = 0,
    maxTimeImg: Float = 0.05f,
    maxNms: Int = 30000,
    maxWh: Int = 7680,
    rotated: Boolean = false,
    end2end: Boolean = false,
    returnIdxs: Boolean = false
): List<Array<FloatArray>> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(prediction, confThres, iouThres, classes, agnostic, multiLabel, labels, maxDet, nc, maxTimeImg, maxNms, maxWh, rotated, end2end, returnIdxs), null, changeQuickRedirect, true, 12863, arrayOf<Class<*>>(Array<Array<FloatArray>>::class.java, Float::class.java, Float::class.java, List::class.java, Boolean::class.java, Boolean::class.java, List::class.java, Int::class.java, Int::class.java, Float::class.java, Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java))
    if (result.isSupported) {
        return result.result as List<Array<FloatArray>>
    }
  AppMethodBeat.i(11561)

    // The message lambdas run only when a check fails, which is the only time AppMethodBeat.o is
    // called before the exception.
    require(confThres in 0.0f..1.0f) {
        AppMethodBeat.o(11561)
        "Invalid Confidence threshold $confThres, valid values are between 0.0 and 1.0"
    }
    require(iouThres in 0.0f..1.0f) {
        AppMethodBeat.o(11561)
        "Invalid IoU $iouThres, valid values are between 0.0 and 1.0"
    }

    val bs = prediction.size
    // Every image must have the same channel and candidate counts as prediction[0]; an empty
    // prediction fails at this index.
    val nf = prediction[0].size  // channel = 4 + nc + nm
    // Reduces to nc when nc > 0, else nf - 4. Example: nf = 84 and nc = 0 give mi = 80 and nm = 0;
    // nf = 116 and nc = 80 give nm = 32.
    val mi = 4 + nf.let { if (nc > 0) nc else it - 4 } - 4  // 类别数量
    val nm = nf - mi - 4  // 掩码数量

    // end2end 或通道数为 6 的输出：按置信度直接筛选
    if (end2end || nf == 6) {
        val output = mutableListOf<Array<FloatArray>>()
        for (i in 0 until bs) {
            val pred = prediction[i]
            // Index 4 is read as the score of each candidate column; filtering keeps the original
            // column order, and take(maxDet) keeps the first matches, not the best ones.
            val scores = FloatArray(prediction[0][0].size) { pred[4][it] }
            val keep = scores.indices.filter { scores[it] > confThres }.take(maxDet).toIntArray()
            val boxes = Array(keep.size) { k ->
                FloatArray(pred.size) { f -> pred[f][keep[k]] }
            }
            output.add(if (classes != null) {
                // Index 5 is treated as the class id.
                boxes.filter { box -> classes.any { box[5].toInt() == it } }.toTypedArray()
            } else boxes)
        }
        return output.also {
            AppMethodBeat.o(11561)
        }
    }

    // Per image and candidate, true when the largest class score exceeds confThres; since the
    // running max starts at 0, negative scores never pass.
    val x = Array(bs) { i ->
        BooleanArray(prediction[0][0].size) { j ->
            var maxProb = 0f
            for (k in 4 until 4 + mi) {
                val prob = prediction[i][k][j]
                if (prob > maxProb) {
                    maxProb = prob
                }
            }
            maxProb > confThres
        }
    }

    // Transposes each image to one FloatArray of nf channels per candidate, so the steps below can
    // work on rows.
    val predictionT = Array(bs) { batchIndex ->
        Array(prediction[0][0].size) { predictionIndex ->
            FloatArray(nf) { featureIndex ->
                prediction[batchIndex][featureIndex][predictionIndex]
            }
        }
    }


    // 处理旋转框
    if (!rotated) {
        for (i in 0 until bs) {
            for (j in 0 until predictionT[0].size) {
                // The box array is changed in place, so converted corners are what later copies
                // see.
                val box = predictionT[i][j]
                val xCenter = box[0]
                val yCenter = box[1]
                val width = box[2]
                val height = box[3]
                box[0] = xCenter - width / 2
                box[1] = yCenter - height / 2
                box[2] = xCenter + width / 2
                box[3] = yCenter + height / 2
            }
        }
    }

    val output = MutableList(bs) { emptyArray<FloatArray>() }
    // Total budget in seconds for the whole batch; for example, bs = 1 gives 2.05 s, or 2050 ms in
    // the check below.
    val timeLimit = bs * maxTimeImg + 2.0  // 秒
    val startTime = System.currentTimeMillis()  // 开始时间（毫秒）
    for (i in 0 until bs) {
        val  mask = x[i]
        // Images with no passing candidate keep their empty output entry.
        val filteredIndices = mask.indices.filter { mask[it] }.toIntArray()
        if (filteredIndices.isEmpty()) continue
        val xx = Array(filteredIndices.size) { index ->
            predictionT[i][filteredIndices[index]]
        }

        // 合并标签和预测框
        val x = if (labels.isNotEmpty() && i < labels.size && labels[i].isNotEmpty() && !rotated) {
            // Each label is cast to a FloatArray read as [class, xCenter, yCenter, width, height]
            // and turned into a corner box with a score of 1.0 on its class channel, then appended
            // after the predictions. Inside this loop, x refers to these rows and hides the outer
            // mask array.
            val labelArray = labels[i]
            val boxes = Array(labelArray.size) {
                val label = labelArray[it] as FloatArray
                val box = FloatArray(nf)
                box[0] = label[1] - label[3] / 2
                box[1] = label[2] - label[4] / 2
                box[2] = label[1] + label[3] / 2
                box[3] = label[2] + label[4] / 2

                box[label[0].toInt() + 4] = 1.0f
                box
            }
            (xx.asSequence() + boxes.asSequence()).toList().toTypedArray()
        } else xx

        if (x.isEmpty()) continue

        // 框
        val boxes =  Array(x.size) {
            x[it].copyOfRange(0, 4)
        }
        val cls = Array(x.size) {
            x[it].copyOfRange(4, 4 + mi)
        }
        val masks = if (nm > 0) Array(x.size) {
            x[it].copyOfRange(4 + mi, 4 + mi + nm)
        } else emptyArray<FloatArray>()

        // 检测到的置信度
        val conf: Array<FloatArray>
        // Multi-label mode writes one row per class above confThres, so one candidate can produce
        // several rows with different class ids.
        if (multiLabel && mi > 1) {
            val filteredConfidence = (0 until x.size).flatMap { idx ->
                cls[idx].toList().mapIndexedNotNull { classIndex, score ->
                    if (score > confThres) {
                        // Row layout is fixed at 6 + nm values: four corners, score, class index,
                        // then mask coefficients.
                        val result = FloatArray(nm + 6)
                        System.arraycopy(boxes[idx], 0, result, 0, 4)  // 复制前4个元素
                        result[4] = score  // 插入得分
                        result[5] = classIndex.toFloat()  // 插入类别索引
                        if (nm > 0) {
                            System.arraycopy(masks[idx], 0, result, 6, nm)  // 复制掩码
                        }
                        result
                    } else null
                }
            }.toTypedArray()
            conf = filteredConfidence
        } else {
            // Single-label mode keeps only the top class per candidate; ties keep the lower class
            // index because only a strictly larger score replaces it.
            val maxConfAndIndices = (0 until x.size).map { idx ->
                var maxConf = 0f
                var maxIndex = 0
                for (classIndex in 0 until mi) {
                    val score = cls[idx][classIndex]
                    if (score > maxConf) {
                        maxIndex = classIndex
                        maxConf = score
                    }
                }
                // 只保留置信度大于 confThres 的项
                if (maxConf > confThres) {
                    val result = FloatArray(nm + 6)
                    System.arraycopy(boxes[idx], 0, result, 0, 4)  // 复制前4个元素
                    result[4] = maxConf  // 插入最大置信度
                    result[5] = maxIndex.toFloat()  // 插入类别索引
                    if (nm > 0) {
                        System.arraycopy(masks[idx], 0, result, 6, nm)  // 复制掩码
                    }
                    result
                } else {
                    null
                }
            }.filterNotNull()
            conf = maxConfAndIndices.toTypedArray()
        }

        // Drops rows with a score of 0 or below.
        val filteredPred = conf.filter { (it[4]>0) }

        // 类别过滤
        val pred = if (classes != null) {
            filteredPred.filter { p -> classes.any { p[5].toInt() == it } }
        } else filteredPred

        if (pred.isEmpty()) continue

        // 按置信度降序排序，并限制数量
        val n = pred.size
        // Sorting happens only when trimming; fastNms sorts again, and its pairwise overlap pass
        // makes cost grow with the square of the row count, which maxNms bounds.
        val selectedPred = if (n > maxNms) {
            pred.sortedByDescending { it[4] }.take(maxNms).toTypedArray()
        } else {
            pred.toTypedArray()
        }

        // NMS（非极大值抑制）
        val fast = !rotated
        val kept = if (fast) {
            fastNms(selectedPred, iouThres, maxDet, agnostic, maxWh)
        } else {
            fastNmsRotated(selectedPred, iouThres, maxDet, agnostic, maxWh)
        }

        // Rows in each image's result are the converted rows, not the original channel layout.
        output[i] = kept

        // 检查时间限制
        val currentTime = System.currentTimeMillis()
        // Checked after each image; once over budget, the remaining images keep empty results.
        if (currentTime - startTime > 1000 * timeLimit) {
            println("NMS time limit ${timeLimit}s exceeded")
            break
        }
    }

    return output.also {
        AppMethodBeat.o(11561)
    }
}
/**
 * Converts one [xCenter, yCenter, width, height] box to corners; for example, (10, 10, 4, 6)
 * becomes (8, 7, 12, 13).
 */
private fun xywh2xyxy(xywh: FloatArray): FloatArray {
    val xyxy = FloatArray(4)
    xyxy[0] = xywh[0] - xywh[2] / 2  // x1
    xyxy[1] = xywh[1] - xywh[3] / 2  // y1
    xyxy[2] = xywh[0] + xywh[2] / 2  // x2
    xyxy[3] = xywh[1] + xywh[3] / 2  // y2
    return xyxy
}
