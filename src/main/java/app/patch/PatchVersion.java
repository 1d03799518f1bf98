/*
 * Immutable patch version record whose three fields are read back through getters and carry the
 * PropertyKey names patchVer, patchSize and patchNum. The version string is set only by the
 * constructor, and the constructor always sets it to "0".
 */
package app.patch;

import json.PropertyKey;

/**
 * 补丁版本信息
 * 包含补丁的版本号、补丁大小以及补丁编号
 */
public class PatchVersion {
    /**
     * Shared instance with size 33554432, number 10 and version "0".
     */
    public static final PatchVersion DEFAULT = new PatchVersion(33554432, 10);

    /**
     * 版本号字符串.
     */
    @PropertyKey("patchVer")
    private final String version;

    /**
     * 补丁大小.
     */
    @PropertyKey("patchSize")
    private final long size;

    /**
     * 构造补丁版本信息.
     *
     * @param size 补丁大小.
     * @param number 补丁编号.
     */
    public PatchVersion(long size, int number) {
        // No constructor parameter feeds the version, so every instance reports "0".
        this.version = "0";
        this.size = size;
        this.number = number;
    }

    /**
     * 获取版本号.
     */
    public String getVersion() {
        return version;
    }

    /**
     * 获取补丁大小.
     */
    public long getSize() {
        return size;
    }

    /**
     * 获取补丁编号.
     */
    public int getNumber() {
        return number;
    }

    /**
     * 补丁编号.
     */
    @PropertyKey("patchNum")
    private final int number;
}
