/*
 * Writes item model files during data generation. The morph gun's model has builtin/entity as its
 * parent, so no texture is drawn and the game renders it with code. The spawn egg inherits the
 * vanilla spawn egg template.
 */
package com.milara.rick_morty_extra.datagen;

import com.milara.rick_morty_extra.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The mod id given here sets the namespace the model files are generated under.
        super(output, "rick_morty_extra", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Morph Gun - 使用内置渲染
        getBuilder(ModItems.MORPH_GUN.getId().getPath())
                .parent(new ModelFile.UncheckedModelFile("builtin/entity"));

        // Longneck Dog Spawn Egg - 使用刷怪蛋模板
        withExistingParent(ModItems.LONGNECK_DOG_SPAWN_EGG.getId().getPath(),
                mcLoc("item/template_spawn_egg"));
    }
}
