package net.melrivo.commons.io;

import java.io.InputStream;

/**
 * パッケージ名付き class パス形式のパス表現
 *
 */
public class Classpath extends Path
{
    /**
     * コンストラクタ
     *
     * @param path パス(例: com/example/Test.class)
     */
    public Classpath(String path)
    {
        super(path);
    }
    /**
     * InputStream を返す
     *
     * @return InputStream
     */
    public InputStream getInputStream()
    {
        // Resolved by this class's loader, so the path takes no leading slash; null is returned
        // when nothing is found.
        return getClass().getClassLoader().getResourceAsStream(getPath());
    }
}
