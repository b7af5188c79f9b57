/*
 * Settings for one directory scan: the root, whether to cap the depth, and the cap measured in
 * path parts. ScanThread clones the condition and reads these values.
 */
package org.a.a.audioscan;

import java.io.File;

public class ScanCondition implements Cloneable {
    /**
     * 扫描的根目录
     */
    private File rootDir;
    /**
     * 是否限制目录深度
     */
    private boolean recursive;
    /**
     * 搜索的最大目录深度
     */
    private int maxDepth;

    public ScanCondition(File rootFile, boolean recursive, int maxDepth) {
        rootDir = rootFile;
        this.recursive = recursive;
        this.maxDepth = maxDepth;
        // The check runs after the fields are assigned, but a null root still makes construction
        // throw.
        if (rootFile == null) {
            throw new IllegalArgumentException("File( rootFile ) is null");
        }
    }

    public File getRootDir() {
        return rootDir;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
