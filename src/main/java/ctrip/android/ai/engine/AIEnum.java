package ctrip.android.ai.engine;

/**
 * The AI module's kinds: inference engines, and the errors of downloading a task's model and of
 * running an inference. An error carries details (e.g. the exception) set where it happens.
 */
public class AIEnum {

    /**
     * value is how a task's model names its engine ("1" TFLite, "2" ONNX).
     */
    public enum EngineType {
        TFLITE("1"),
        ONNX("2");

        public final String value;

        EngineType(String value) {
            this.value = value;
        }
    }

    public interface Error {
        String getName();

        String getDetails();
    }

    public enum DownloadError implements Error {
        DOWNLOAD_DISABLED,
        DOWNLOAD_EXCEPTION,
        TASK_DATA_NOT_EXIST,
        PACKAGE_DOWNLOAD_FAILED,
        MODEL_DOWNLOAD_FAILED,
        SO_NOT_FOUND;

        private volatile String details = "";

        public DownloadError setDetails(String details) {
            this.details = details == null ? "" : details;
            return this;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public String getDetails() {
            return details;
        }
    }

    public enum InferenceError implements Error {
        MODEL_NOT_FOUND,
        SOURCE_DATA_EMPTY,
        FEATURE_CALCULATE_ERROR,
        INPUT_INFO_DISMISS,
        TENSOR_CREATE_FAILED,
        TENSOR_EXIST_NULL_PARAM,
        TENSOR_SHAPE_NOT_MATCH,
        INFER_EXECUTE_FAILED,
        INFER_TIMEOUT,
        RESULT_TYPE_INVALID,
        OTHER_ERROR;

        private volatile String details = "";

        public InferenceError setDetails(String details) {
            this.details = details == null ? "" : details;
            return this;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public String getDetails() {
            return details;
        }
    }
}
