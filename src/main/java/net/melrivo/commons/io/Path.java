package net.melrivo.commons.io;

import java.io.InputStream;

/**
 * リソースのパス表現
 *
 */
public abstract class Path
{
    private String path;

    /**
     * コンストラクタ
     *
     * @param path パス
     */
    public Path(String path)
    {
        this.path = path;
    }

    /**
     * パスを返す
     *
     * @return パス
     */
    public String getPath()
    {
        return path;
    }

    /**
     * InputStream を返す
     *
     * @return InputStream
     */
    public abstract InputStream getInputStream();
}
