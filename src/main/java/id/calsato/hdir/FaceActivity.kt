/*
 * Runs a face scan screen: it builds the camera layout in code, checks the camera permission, and
 * then judges each analysed frame in processFrame. processFrame walks a stage counter through a
 * blink check with the face held straight and, in enroll mode, through two head turns to opposite
 * sides. At each accepted pose, computeEmbedding aligns the face to a 112×112 template and runs
 * the ONNX model to get a unit-length vector. saveFrame then keeps that vector and a mirrored JPEG
 * crop in embeddings and photos. finishCapture or reportError sets finished, writes the shared
 * resultJson and posts a step task to the main thread; onDestroy clears the handler, closes the
 * detector and shuts the executor.
 */
package id.calsato.hdir

import futures.ContinuationAdapter
import futures.TaskBridge

import app.hdir.faceauth.ClickHandler
import app.hdir.bridge.FaceStepTask
import app.hdir.faceauth.FaceDetectorProvider
import app.hdir.faceauth.FaceHintUpdater
import app.hdir.faceauth.FaceOverlayView
import app.hdir.faceauth.FacePermissionListener
import app.hdir.faceauth.FaceRecognizer

import location.CallbackAdapter
import location.ProviderSetup
import app.tasks.TaskRunnable


import camera.CameraPreview
import camera.ImplementationMode
import camera.ScaleMode

import callbacks.SuccessHandler

import ai.onnxruntime.OnnxTensor

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.lifecycle.c
import androidx.fragment.app.x_2

import result.ResultLauncher

import com.google.android.gms.internal.mlkit_vision_face_bundled.M_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.P_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.W_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t5

import e.j_2 as ClickTarget

import face.Face
import face.FaceDetector
import face.FaceLandmark

import provider.ProviderInitializer

import java.io.ByteArrayOutputStream
import java.nio.FloatBuffer
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

import org.json.JSONArray
import org.json.JSONObject

/**
 * Layar pemindaian wajah untuk absen dan pendaftaran wajah: pratinjau kamera
 * dengan petunjuk di atas, serta langkah-langkah kemajuan di bawah.
 *
 * Hasilnya (foto wajah yang dipangkas dan vektor wajah yang dihitung di
 * perangkat) disimpan sebagai JSON di [resultJson].
 */
class FaceActivity : ClickTarget() {
    lateinit var previewView: CameraPreview

    lateinit var hintView: TextView
    lateinit var step1Label: TextView
    lateinit var step2Label: TextView
    lateinit var step3Label: TextView
    lateinit var faceOverlay: FaceOverlayView

    /**
     * A single worker thread runs submitted tasks one at a time in submission order, so a task
     * queued later always runs after every task queued before it.
     */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val detector = lazy(FaceDetectorProvider())
    @JvmField var faceNet: FaceRecognizer? = null
    @JvmField var enrollMode = false
    @JvmField var kioskMode = false

    @JvmField @Volatile var analyzing = false

    /**
     * Tahap 0–2 menunggu satu kedipan (mata terbuka, tertutup, terbuka lagi);
     * tahap 3 dan 4 menunggu toleh ke satu sisi lalu ke sisi lainnya; tahap 5
     * berarti selesai.
     */
    var stage = 0
    /**
     * Yaw of the first accepted turn, saved at stage 3; stage 4 compares its sign with the current
     * yaw so that the second turn has to go to the other side.
     */
    var lastYaw = 0f
    /**
     * Set by finishCapture, reportError and onDestroy; once it is true, processFrame returns at
     * once, so later frames cannot change the stage or the lists after a result exists.
     */
    @JvmField var finished = false
    /**
     * Holds one unit-length vector per accepted pose, in order. Index 0 is the straight blink pose
     * and is the reference for every later match. Non-enroll mode ends with one entry and enroll
     * mode with three.
     */
    val embeddings = ArrayList<FloatArray>()
    /**
     * Holds one JPEG data URI per accepted pose and stays parallel with embeddings, because
     * saveFrame adds to both lists and matchesFirstEmbedding clears both.
     */
    val photos = ArrayList<String>()

    val permissionLauncher: ResultLauncher =
        registerLauncher(x_2(2), FacePermissionListener(this))

    /** Waktu mulai, dipakai untuk menghitung `ms` pada hasil. */
    @JvmField var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bersihkan hasil pemindaian sebelumnya
        resultJson = null

        // The two modes exclude each other; a missing or different "mode" extra leaves both flags
        // false.
        enrollMode = intent.getStringExtra("mode") == "enroll"
        kioskMode = intent.getStringExtra("mode") == "kiosk"

        // Judul bisa dikirim pemanggil; jika tidak ada, pakai judul bawaan sesuai mode.
        val title = intent.getStringExtra("title") ?: (if (enrollMode) "Daftar wajah" else "Absen")

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.parseColor("#0F1522"))

        // Header - tombol tutup dan judul
        val header = LinearLayout(this)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        header.setPadding(dp(8), dp(28), dp(16), dp(8))

        val closeButton = Button(this)
        closeButton.text = "\u2715" // ✕
        closeButton.textSize = 20f
        closeButton.setTextColor(Color.WHITE)
        closeButton.setBackgroundColor(Color.TRANSPARENT)
        closeButton.contentDescription = "Batal"
        closeButton.setOnClickListener(ClickHandler(this, 0))

        // A fixed 48dp square; the empty view added after the title has the same size, so the
        // weighted title is centred on the screen width.
        header.addView(closeButton, LinearLayout.LayoutParams(dp(48), dp(48)))

        val titleLabel = TextView(this)
        titleLabel.text = title
        titleLabel.textSize = 17f
        titleLabel.setTextColor(Color.WHITE)
        titleLabel.gravity = Gravity.CENTER
        titleLabel.setTypeface(titleLabel.typeface, Typeface.BOLD)

        header.addView(titleLabel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // Imbangi tombol-tutup agar judul benar-benar berada di tengah
        header.addView(View(this), LinearLayout.LayoutParams(dp(48), dp(48)))

        root.addView(header)

        // Kartu kamera adalah satu-satunya elemen yang boleh membesar
        val cameraCard = FrameLayout(this)
        previewView = CameraPreview(this)
        previewView.setScaleType(ScaleMode.FILL_CENTER)
        previewView.setImplementationMode(ImplementationMode.COMPATIBLE)
        faceOverlay = FaceOverlayView(this)

        hintView = TextView(this)
        hintView.text = "Posisikan wajah di dalam oval"
        hintView.textSize = 14f
        hintView.setTextColor(Color.WHITE)
        hintView.gravity = Gravity.CENTER
        hintView.setPadding(dp(14), dp(8), dp(14), dp(8))
        val hintBackground = GradientDrawable()
        hintBackground.cornerRadius = dp(20).toFloat()
        hintBackground.setColor(Color.parseColor("#B30F1522"))
        hintView.background = hintBackground

        cameraCard.addView(previewView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        cameraCard.addView(faceOverlay, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val hintParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        hintParams.topMargin = dp(16)
        cameraCard.addView(hintView, hintParams)

        // Sudut kartu dibulatkan lewat latar GradientDrawable dan clipToOutline.
        val cardShell = FrameLayout(this)
        cardShell.clipToOutline = true
        val shellBackground = GradientDrawable()
        shellBackground.cornerRadius = dp(26).toFloat()
        shellBackground.setColor(Color.parseColor("#1A2232"))
        cardShell.background = shellBackground
        cardShell.addView(cameraCard, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // A height of 0 with weight 1 lets the card take whatever vertical space the header and
        // footer leave.
        val cameraParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        cameraParams.setMargins(dp(18), dp(6), dp(18), dp(12))
        root.addView(cardShell, cameraParams)

        // Footer - langkah kemajuan dan catatan privasi
        val footer = LinearLayout(this)
        footer.orientation = LinearLayout.VERTICAL
        footer.setPadding(dp(24), 0, dp(24), dp(36))

        step1Label = createStepLabel(
            if (enrollMode) "Wajah lurus, lalu kedipkan mata" else "Satu wajah terlihat jelas")
        step2Label = createStepLabel(
            if (enrollMode) "Toleh sedikit ke satu sisi" else "Kedipkan mata sekali")
        step3Label = createStepLabel("Toleh sedikit ke sisi lainnya")
        footer.addView(step1Label)
        footer.addView(step2Label)
        // The third step only applies to the enroll flow, which has the second head turn; in other
        // modes the label is built but never attached.
        if (enrollMode) footer.addView(step3Label)

        val privacyNote = TextView(this)
        privacyNote.text = if (enrollMode)
            "Pola wajah disimpan terenkripsi dan hanya dipakai untuk mencocokkan absen Anda."
        else
            "Foto wajah dan lokasi hanya dipakai sebagai bukti kehadiran."
        privacyNote.textSize = 12f
        privacyNote.setTextColor(Color.parseColor("#8A97AE"))
        privacyNote.setPadding(0, dp(10), 0, 0)
        footer.addView(privacyNote)

        root.addView(footer)

        setContentView(root)

        // Queued on the single worker thread when the screen is created; the task that onDestroy
        // queues on the same executor can therefore only run after this one.
        executor.execute(FaceStepTask(this, 0))

        val permission = Manifest.permission.CAMERA
        // When the permission is already granted, the camera starts here. Otherwise the request
        // goes through permissionLauncher, whose result goes to FacePermissionListener, and
        // startCamera is not called from this method.
        if (P_2.a(this, permission) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        }
        else {
            permissionLauncher.launch(permission)
        }

        // Batas waktu pemindaian
        mainHandler.postDelayed(FaceStepTask(this, 3), if (enrollMode) 90_000L else 45_000L)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Set first so that any frame still being processed after destruction returns early.
        finished = true
        // A null token removes every pending runnable on the main handler, including the delayed
        // timeout task and queued hint updates, so none of them runs after destruction.
        mainHandler.removeCallbacksAndMessages(null)

        (detector.value as FaceDetector).close()

        // Must be queued before shutdown(), which refuses new tasks but still lets already queued
        // tasks finish in order.
        executor.execute(FaceStepTask(this, 4))
        executor.shutdown()
    }

    /**
     * Starts with the same open-circle prefix that setStepLabel writes for a step that is not
     * done, so a label keeps its layout when it later switches to the check mark.
     */
    fun createStepLabel(text: String): TextView {
        val label = TextView(this)
        label.text = "\u25cb  " + text
        label.textSize = 15f
        label.setTextColor(Color.parseColor("#C9D3E6"))
        label.setPadding(0, dp(4), 0, dp(4))
        return label
    }

    fun startCamera() {
        // Ambil atau buat future penyedia kamera bersama
        val holder = c.g
        // The provider future is created at most once under the lock on holder.a and cached in
        // holder.b; later calls reuse the stored future.
        val cameraProviderFuture = synchronized(holder.a) {
            holder.b ?: M_2.a(ProviderSetup(holder, 5, ProviderInitializer(this))).also { holder.b = it }
        }
        val onReady = CallbackAdapter(6, SuccessHandler(1, this))
        val chain = TaskBridge.transform(cameraProviderFuture, ContinuationAdapter(1, onReady), t5.a())
        chain.addListener(TaskRunnable(chain, 7, this), P_2.b(this))
    }

    /**
     * Checks run in a fixed order: finished, exactly one face, face size, head roll, and then the
     * checks for the current stage. Each rejection posts a hint and returns without advancing the
     * stage.
     */
    fun processFrame(frame: Bitmap, faces: List<Face>) {
        if (finished) {
            return
        }

        if (faces.size != 1) {
            // Losing the single face before the blink is done restarts the blink from stage 0;
            // from stage 3 on, progress is kept.
            if (stage < 3) {
                stage = 0
            }
            showHint(if (faces.isEmpty()) "Wajah belum terlihat" else "Hanya satu wajah yang boleh di kamera", reset = false)
            return
        }

        val face = faces[0]
        val width = face.bounds.width()

        // For example, a 640-pixel-wide frame needs a face box at least 192 pixels wide.
        if (width < frame.width * 0.3f) {
            showHint("Dekatkan wajah ke kamera", reset = true)
            return
        }
        // Roll beyond 20 degrees either way is rejected at every stage.
        if (abs(face.roll) > 20f) {
            showHint("Tegakkan kepala", reset = true)
            return
        }
        val yaw = face.yaw
        // Tahap 0–2: wajah lurus, lalu satu kedipan (buka, tutup, buka lagi)
        if (stage < 3) {
            // The blink has to happen with yaw within ±15 degrees.
            if (abs(yaw) > 15f) {
                showHint("Hadapkan wajah lurus ke kamera", reset = true)
                return
            }
            // Tanpa nilai mata yang sah (mis. kacamata hitam atau masker) kedipan tidak bisa diperiksa.
            val leftEye = face.leftEyeScore?.takeIf { it in 0f..1f } ?: -1f
            val rightEye = face.rightEyeScore?.takeIf { it in 0f..1f } ?: -1f
            // A score outside 0..1, or no score at all, was mapped to -1 above, so either eye
            // lacking a valid score blocks the blink check.
            if (leftEye < 0f || rightEye < 0f) {
                showHint("Lepas kacamata hitam atau masker", reset = true)
                return
            }
            // Both eyes must pass the same threshold. Scores between 0.25 and 0.7 leave the stage
            // unchanged, and at most one step happens per frame, so a blink needs at least three
            // frames: open, shut, open.
            val eyesOpen = leftEye > 0.7f && rightEye > 0.7f
            val eyesShut = leftEye < 0.25f && rightEye < 0.25f
            if (stage == 0 && eyesOpen) {
                stage = 1
            } else if (stage == 1 && eyesShut) {
                stage = 2
            } else if (stage == 2 && eyesOpen) {
                stage = 3
            }
            if (stage < 3) {
                showHint(if (stage == 2) "Buka mata lagi\u2026" else "Sekarang kedipkan mata sekali", reset = true)
                return
            }
            val embedding = computeEmbedding(frame, face)
            // Falling back to stage 1 means the user must close and reopen their eyes again before
            // the next embedding attempt.
            if (embedding == null) {
                stage = 1
                showHint("Tahan wajah sebentar\u2026", reset = true)
                return
            }
            saveFrame(frame, face, embedding)
            // Outside enroll mode, one straight pose is the whole scan.
            if (!enrollMode) {
                finishCapture()
                return
            }
            showHint("Bagus! Sekarang toleh sedikit ke kiri atau kanan", reset = true)
            return
        }
        // Tahap 3 dan 4: toleh ke satu sisi, lalu ke sisi lainnya; tiap pose harus
        // cocok dengan vektor wajah pertama.
        val turned = abs(yaw) in 12f..35f
        val tooFar = "Terlalu jauh \u2014 toleh sedikit saja"
        if (stage == 3) {
            if (!turned) {
                showHint(if (abs(yaw) > 35f) tooFar else "Toleh sedikit ke kiri atau kanan", reset = true)
                return
            }
            val embedding = computeEmbedding(frame, face)
            // A null embedding gives no hint and no change, so the next frame simply retries. A
            // mismatch returns false after matchesFirstEmbedding has already reset everything to
            // stage 0.
            if (embedding != null && matchesFirstEmbedding(embedding)) {
                lastYaw = yaw
                saveFrame(frame, face, embedding)
                stage = 4
                showHint("Sekarang toleh sedikit ke sisi lainnya", reset = true)
                return
            }
        }
        else if (stage == 4) {
            // The product is negative only for opposite sides: lastYaw 20 and yaw -18 give -360
            // and pass, while 20 and 18 give 360 and fall to the hint.
            if (turned && !(lastYaw * yaw > 0f)) {
                val embedding = computeEmbedding(frame, face)
                if (embedding != null && matchesFirstEmbedding(embedding)) {
                    saveFrame(frame, face, embedding)
                    stage = 5
                    finishCapture()
                    return
                }
            } else {
                showHint(if (abs(yaw) > 35f) tooFar else "Toleh sedikit ke sisi lainnya", reset = true)
            }
        }
    }

    /**
     * The stage value is read at call time and handed to the runnable, which runs on the main
     * looper whatever thread calls this method.
     */
    fun showHint(status: String, reset: Boolean) {
        mainHandler.post(FaceHintUpdater(this, status, stage, reset))
    }

    /**
     * Vektor wajah ternormalisasi dari wajah yang diluruskan ke templat lima
     * titik; `null` bila landmark belum lengkap atau model belum dimuat.
     */
    fun computeEmbedding(frame: Bitmap, face: Face): FloatArray? {
        // Each of the five landmarks and the loaded model are required; any one missing makes the
        // result null.
        val leftEyeInner = face.landmark(FaceLandmark.LEFT_EYE)?.position ?: return null
        val rightEyeInner = face.landmark(FaceLandmark.RIGHT_EYE)?.position ?: return null
        val nostril = face.landmark(FaceLandmark.NOSE_BASE)?.position ?: return null
        val leftMouth = face.landmark(FaceLandmark.MOUTH_LEFT)?.position ?: return null
        val rightMouth = face.landmark(FaceLandmark.MOUTH_RIGHT)?.position ?: return null
        val net = faceNet ?: return null

        // Urutkan kedua mata dan kedua sudut mulut dari kiri ke kanan
        val leftEyes = listOf(leftEyeInner, rightEyeInner).sortedBy { it.x }
        val mouth = listOf(leftMouth, rightMouth).sortedBy { it.x }
        val source = arrayOf(
            leftEyes[0],
            leftEyes[1],
            nostril,
            mouth[0],
            mouth[1],
        )

        // Titik tujuan pada templat
        val destination = FaceRecognizer.referenceLandmarks

        // Transformasi kemiripan (skala × putar × geser) kuadrat terkecil atas 5
        // pasangan titik.
        var sourceCenterX = 0f
        var sourceCenterY = 0f
        var destinationCenterX = 0f
        var destinationCenterY = 0f
        // Centroids of the five source points and the five template points; the fit works on
        // offsets from these.
        for (i in 0 until 5) {
            sourceCenterX += source[i].x
            sourceCenterY += source[i].y
            destinationCenterX += destination[i][0]
            destinationCenterY += destination[i][1]
        }
        sourceCenterX /= 5f
        sourceCenterY /= 5f
        destinationCenterX /= 5f
        destinationCenterY /= 5f
        // accumulate sums the dot products and twist the cross products of the paired offsets,
        // while sigma sums the squared source offsets; a and b are these two sums divided by
        // sigma.
        var accumulate = 0f
        var twist = 0f
        var sigma = 0f
        for (i in 0 until 5) {
            val sourceDeltaX = source[i].x - sourceCenterX
            val sourceDeltaY = source[i].y - sourceCenterY
            val destinationDeltaX = (destination[i][0] - destinationCenterX)
            val destinationDeltaY = (destination[i][1] - destinationCenterY)
            accumulate += sourceDeltaX * destinationDeltaX + sourceDeltaY * destinationDeltaY
            twist += sourceDeltaX * destinationDeltaY - sourceDeltaY * destinationDeltaX
            sigma += sourceDeltaX * sourceDeltaX + sourceDeltaY * sourceDeltaY
        }
        // [[a, -b, tx], [b, a, ty]] memetakan sumber ke tujuan
        val a = accumulate / sigma
        val b = twist / sigma
        val tx = destinationCenterX - (a * sourceCenterX - b * sourceCenterY)
        val ty = destinationCenterY - (b * sourceCenterX + a * sourceCenterY)

        // Drawing the frame through the matrix places the five landmarks at the template positions
        // inside the 112×112 output; the rest of the frame falls outside the bitmap and is not
        // drawn.
        val aligned = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888)
        val m = Matrix()
        m.setValues(floatArrayOf(a, -b, tx, b, a, ty, 0f, 0f, 1f))
        Canvas(aligned).drawBitmap(frame, m, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        val size = 112
        val pixels = IntArray(size * size)
        aligned.getPixels(pixels, 0, size, 0, 0, size, size)
        val pixelCount = size * size
        // Indexed puts leave the buffer position at 0, so the tensor reads the whole buffer from
        // the start without a flip.
        val buffer = FloatBuffer.allocate(3 * pixelCount)
        for (i in pixels.indices) {
            val pixel = pixels[i]

            // CHW, urutan R-G-B, nilai piksel mentah 0–255
            buffer.put(i, Color.red(pixel).toFloat())
            buffer.put(pixelCount + i, Color.green(pixel).toFloat())
            buffer.put(2 * pixelCount + i, Color.blue(pixel).toFloat())
        }

        // The input shape is batch 1, 3 channels, 112×112, matching the planar layout written
        // above.
        val tensor = OnnxTensor.createTensor(net.environment, buffer, longArrayOf(1, 3, size.toLong(), size.toLong()))
        return tensor.use { input ->
            val session = net.session
            val inputName =
                session.inputNames.first()

            val inputs = Collections.singletonMap<String, _>(
                inputName, input
            )
            session.run(inputs).use { results ->
                // Keluaran pertama, dinormalisasi L2
                @Suppress("UNCHECKED_CAST")
                val vector = (results[0].value as Array<FloatArray>)[0]
                var sum = 0f
                for (v in vector) {
                    sum += v * v
                }
                val norm = sqrt(sum.toDouble()).toFloat()
                // Dividing by the norm gives length 1; a norm at or below 1e-6 divides by 1
                // instead, which avoids a division by zero.
                FloatArray(vector.size) { vector[it] / (if (norm > 1e-6f) norm else 1f) }
            }
        }

    }

    /** Selesaikan pemindaian dengan hasil berisi pesan galat. */
    fun reportError(message: String) {
        // Blocks further frame processing before the error result is published.
        finished = true
        resultJson = JSONObject().put("error", message).toString()
        mainHandler.post(FaceStepTask(this, 1))
    }

    /**
     * Kemiripan (dot product) dengan vektor wajah pertama; di bawah 0.4 semua
     * kemajuan dibuang dan pemindaian diulang dari awal.
     */
    fun matchesFirstEmbedding(embedding: FloatArray): Boolean {
        // Only reached from stages 3 and 4, which come after saveFrame has stored the first
        // vector, so index 0 exists.
        val reference = embeddings[0]
        var similarity = 0f
        // For unit vectors the dot product is the cosine, ranging from -1 to 1; for example, 0.55
        // passes and 0.35 resets the scan.
        for (i in reference.indices) similarity += reference[i] * embedding[i]
        if (similarity >= 0.4f) return true

        embeddings.clear()
        photos.clear()
        stage = 0
        showHint("Wajah berubah \u2014 ulangi dari awal", reset = false)
        return false
    }

    fun saveFrame(frame: Bitmap, face: Face, embedding: FloatArray) {
        embeddings.add(embedding)
        val faceRect = face.bounds
        // Enroll photos are 360 px squares, and other photos are 480 px.
        val size = if (enrollMode) 360 else 480
        // Example: a 640×480 frame with a 200×220 face gives 1.9 × 220 = 418, so the square side
        // is 418.
        val square = minOf(frame.width, frame.height, (max(faceRect.width(), faceRect.height()) * 1.9f).toInt())
        val left = W_2.a(faceRect.centerX() - square / 2, frame.width - square)

        // Pusat potongan sedikit di atas pusat kotak wajah
        val top = W_2.a(faceRect.centerY() - faceRect.height() / 10 - square / 2, frame.height - square)
        // Scaling x by -1 mirrors the crop horizontally, and passing true filters it while it is
        // transformed.
        val crop = Bitmap.createBitmap(
                frame,
                left,
                top,
                square,
                square,
                Matrix().apply { postScale(-1f, 1f) },
                true
            )
        val scaled = Bitmap.createScaledBitmap(crop, size, size, true)
        val stream = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 75, stream)
        // NO_WRAP keeps the Base64 on one line so that it forms a valid data URI.
        photos.add("data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP))
    }

    /** Susun hasil akhir JSON lalu selesaikan pemindaian. */
    fun finishCapture() {
        // Stops frame processing before the lists are read into the result.
        finished = true
        // These fields have the same values on every successful scan; only ms changes with the
        // elapsed time.
        val result = JSONObject().put("live", true)
            .put("blink", true)
            .put("faces", 1)
            .put("ms", System.currentTimeMillis() - startTime)
            .put("v", 2)
        // Enroll mode sends every vector and photo as arrays; other modes send only the first pose
        // as single values.
        if (enrollMode) {
            val vectors = JSONArray()
            for (embedding in embeddings) vectors.put(floatsToJson(embedding))
            result.put("embs", vectors)
            result.put("photos", JSONArray(photos))
        } else {
            result.put("photo", photos[0])
                .put("emb", floatsToJson(embeddings[0]))
        }
        resultJson = result.toString()
        // The result is written before the task is posted, so the posted step can already see
        // resultJson.
        mainHandler.post(FaceStepTask(this, 5))
    }

    /** Konversi dp ke piksel menurut kepadatan layar. */
    fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        /** Bulatkan setiap nilai ke 5 desimal. */
        @JvmStatic
        fun floatsToJson(embedding: FloatArray): JSONArray {
            val json = JSONArray()
            for (f in embedding) {
                // Example: 0.1234567 becomes 12345.67, which rounds to 12346, giving 0.12346.
                val rounded = Math.round(f.toDouble() * 100_000.0) / 100_000.0
                json.put(rounded)
            }
            return json
        }

        @JvmStatic
        fun setStepLabel(label: TextView, done: Boolean, text: String) {
            // The same text is kept, and only the prefix and colour show whether the step is done.
            label.text = (if (done) "\u2713  " else "\u25cb  ") + text
            label.setTextColor(Color.parseColor(if (done) "#3DDC97" else "#C9D3E6"))
        }

        /** Hasil pemindaian terakhir sebagai JSON; `null` selama pemindai berjalan. */
        @JvmField
        @Volatile
        var resultJson: String? = null
    }
}
