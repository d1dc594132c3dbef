package skins;

import java.util.ArrayList;

/**
 * The block skins in the order they were added, with their prices and button names, and which one
 * is active.
 */
public class SkinManager {

    private final ArrayList<BlockSkin> skins = new ArrayList<>();
    private final ArrayList<Integer> prices = new ArrayList<>();
    private final ArrayList<String> buttonNames = new ArrayList<>();
    private int active = 0;

    public void addSkin(BlockSkin skin, int price, String buttonName) {
        skins.add(skin);
        prices.add(price);
        buttonNames.add(buttonName);
    }

    /**
     * An index past the added skins leaves the first one active. Before any skin is added the index
     * is kept, and checked again once the skins are there.
     */
    public void setActiveSkin(int index) {
        active = index >= 0 && (skins.isEmpty() || index < skins.size()) ? index : 0;
    }

    public BlockSkin getActiveSkin() {
        return skins.get(active);
    }

    public int getActiveIndex() {
        return active;
    }

    public int getSkinCount() {
        return skins.size();
    }

    public int getPrice(int index) {
        return prices.get(index);
    }

    public void setPrice(int index, int price) {
        prices.set(index, price);
    }

    public String getButtonName(int index) {
        return buttonNames.get(index);
    }
}
