// Local replacement backend: stored files (uploads and the seed pictures) and their download.
package server;

import com.google.gson.JsonObject;

public class Files {
    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/common/uploadFile", r -> {
            r.user();
            Req.Upload file = r.files.get("file");
            if (file == null) {
                throw new ApiError("请选择文件");
            }
            JsonObject row = st.saveFile(file.fileName, file.contentType, file.bytes);
            row.addProperty("path", r.str("path"));
            JsonObject out = new JsonObject();
            out.addProperty("fileId", Table.str(row, "fileId"));
            out.addProperty("url", r.url("/common/download/" + Table.str(row, "fileId")));
            return out;
        });
        s.route("/common/download/{fileId}", r -> {
            byte[] bytes = null;
            JsonObject row = null;
            try {
                long id = Long.parseLong(r.var("fileId"));
                bytes = st.fileBytes.get(id);
                row = st.files.get(id);
            } catch (NumberFormatException ignored) {
            }
            if (bytes == null) {
                throw new ApiError(404, "文件不存在");
            }
            return new HealthServer.Raw(Table.str(row, "contentType"), bytes);
        });
    }
}
