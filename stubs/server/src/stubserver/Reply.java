package stubserver;

import com.google.gson.JsonObject;

/** The envelope every screen reads: op_flag ("success" or "fail") and info. */
public class Reply {

    public static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("op_flag", "success");
        answer.addProperty("info", "操作成功");
        return answer;
    }

    public static JsonObject fail(String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("op_flag", "fail");
        answer.addProperty("info", info);
        return answer;
    }
}
