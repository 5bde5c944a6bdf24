// Stand-in for Minecraft's EntityModelLayer: names a baked model layer (id and layer name); only what the mod uses.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
