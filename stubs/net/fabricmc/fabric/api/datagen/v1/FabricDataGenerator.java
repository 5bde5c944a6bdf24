// Stand-in for Fabric API's FabricDataGenerator: handed to the datagen entrypoint, which adds nothing, so it holds nothing.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
