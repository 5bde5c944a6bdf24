// Stand-in for Minecraft's BipedEntityModel: built from a model part; nothing renders; only what the mod calls.
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_572(class_630 root) {
    }
}
