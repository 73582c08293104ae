package app.upload;

import java.io.File;

public interface RotationCheck {

    /**
     * 判断指定文件是否可以上传；若为当前写入的文件，则先切分
     *
     * @param uploadFile 待上传的文件
     * @return true 可以上传，否则返回false
     */
    boolean shouldRotate(File uploadFile);
}
