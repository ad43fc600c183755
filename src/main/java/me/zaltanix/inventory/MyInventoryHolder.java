/*
 * Keeps the per-player state behind one custom inventory screen, and the type passed to the
 * constructor decides which collections exist: type 1 gets four maps keyed by an int number, type
 * 2 a glutinous rice list, and type 3 the two yuanxiao lists. Panel builders create the holder,
 * pass it to Bukkit.createInventory, link the result back with setInventory, then fill the state
 * through setters. Their refresh methods later redraw slots from this state. Because it implements
 * InventoryHolder, the holder can be recovered from the inventory it created.
 */
package me.zaltanix.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class MyInventoryHolder implements InventoryHolder {

    /**
     * Fixed at construction and never changed; it also decides which of the collections below are
     * non-null.
     */
    private int type;//1 = 烤汤圆机，2 = 制作机, 3 = 碗的界面
    private Inventory inventory;//Inv
    private String opener;//打开Inv的玩家
    private int rawMaterialAmount;//原材料数量

    private List<ItemStack> rawMaterial;//原材料
    /**
     * The four maps share the same int keys chosen by callers and are created only when type is 1.
     */
    private Map<Integer, Boolean> products_finish;//Machine是否做完
    private Map<Integer, Integer> products_restSecond;//Machine剩余秒数
    private Map<Integer, Boolean> products_working;//进料口是否存在物品
    private Map<Integer, Boolean> products_refined;//汤圆是否变性
    /**
     * Changed through setFuel, addFuel and takeFuel; takeFuel keeps it from dropping below zero.
     */
    private int fuel;//燃料

    /**
     * Must be assigned with setTimer before close() is called.
     */
    private BukkitTask timer;

    private List<ItemStack> glutinousRiceList;
    private ItemStack fillings;
    private ItemStack yuanxiao;

    private int fillingsNum;
    private int fillingsType;
    private int yuanxiaoNum;
    private boolean yuanxiaoRefined;

    /**
     * Index i of this list and of yuanxiaoNumList describe the same bowl slot, so the two lists
     * are filled together.
     */
    private List<Boolean> yuanxiaoRefinedList;
    private List<Integer> yuanxiaoNumList;

    private boolean bowlExist;

    public int getType() {
        return type;
    }

    public void setInventory(Inventory inv) {
        this.inventory = inv;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public String getOpener() {
        return opener;
    }

    public int getRawMaterialAmount() {
        return rawMaterialAmount;
    }

    public void setRawMaterialAmount(int amount) {
        rawMaterialAmount = amount;
    }

    /**
     * Unboxes the stored Integer, so the key must already have been set and the holder must be
     * type 1, or the lookup fails.
     */
    public int getProductsRestSecond(int num) {
        return this.products_restSecond.get(num);
    }

    public void setProductsRestSecond(int num, int second) {
        this.products_restSecond.put(num, second);
    }

    /**
     * Same precondition as the other map getters: the key must have been set, and only type 1
     * creates this map.
     */
    public boolean getProductsFinish(int num) {
        return  this.products_finish.get(num);
    }

    public void setProductsFinish(int num, boolean isFinish) {
        this.products_finish.put(num, isFinish);
    }

    public boolean getProductsWorking(int num) {
        return this.products_working.get(num);
    }

    public void setProductsWorking(int num, boolean isworking) {
        this.products_working.put(num, isworking);
    }

    public boolean getProductsRefined(int num) {
        return this.products_refined.get(num);
    }

    public void setProductsRefined(int num, boolean isRefined) {
        this.products_refined.put(num, isRefined);
    }

    /**
     * Returns the field itself, so changes made by the caller are seen by the holder.
     */
    public List<ItemStack> getRawMaterial() {
        return rawMaterial;
    }

    public void setRawMaterial(List<ItemStack> rawMaterial) {
        this.rawMaterial = rawMaterial;
    }

    public int getFuel() {
        return fuel;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
    }

    /**
     * No upper bound is applied.
     */
    public void addFuel(int fuel) {
        this.fuel += fuel;
    }

    /**
     * Clamps at zero instead of going negative: with fuel 3, takeFuel(5) leaves 0 rather than -2,
     * while takeFuel(2) leaves 1.
     */
    public void takeFuel(int fuel) {
        if (this.fuel < fuel) {
            this.fuel = 0;
        } else {
            this.fuel -= fuel;
        }
    }

    public BukkitTask getTimer() {
        return timer;
    }

    public void setTimer(BukkitTask timer) {
        this.timer = timer;
    }

    public List<ItemStack> getGlutinousRiceList() {
        return glutinousRiceList;
    }

    public void setGlutinousRiceList(List<ItemStack> glutinousRiceList) {
        this.glutinousRiceList = glutinousRiceList;
    }

    public ItemStack getFillings() {
        return fillings;
    }

    public void setFillings(ItemStack fillings) {
        this.fillings = fillings;
    }

    public ItemStack getYuanxiao() {
        return yuanxiao;
    }

    public void setYuanxiao(ItemStack yuanxiao) {
        this.yuanxiao = yuanxiao;
    }

    public int getFillingsNum() {
        return fillingsNum;
    }

    public void setFillingsNum(int fillingsNum) {
        this.fillingsNum = fillingsNum;
    }

    public int getFillingsType() {
        return fillingsType;
    }

    public void setFillingsType(int type) {
        this.fillingsType = type;
    }

    public int getYuanxiaoNum() {
        return yuanxiaoNum;
    }

    public void setYuanxiaoNum(int yuanxiaoNum) {
        this.yuanxiaoNum = yuanxiaoNum;
    }

    public boolean getYuanxiaoRefined() {
        return yuanxiaoRefined;
    }

    public void setYuanxiaoRefined(boolean isRefined) {
        this.yuanxiaoRefined = isRefined;
    }

    public List<Boolean> getYuanxiaoRefinedList() {
        return yuanxiaoRefinedList;
    }

    public void setYuanxiaoRefinedList(List<Boolean> yuanxiaoRefinedList) {
        this.yuanxiaoRefinedList = yuanxiaoRefinedList;
    }

    public List<Integer> getYuanxiaoNumList() {
        return yuanxiaoNumList;
    }

    public void setYuanxiaoNumList(List<Integer> yuanxiaoNumList) {
        this.yuanxiaoNumList = yuanxiaoNumList;
    }

    public boolean getBowlExist() {
        return bowlExist;
    }

    public void setBowlExist(boolean bowlExist) {
        this.bowlExist = bowlExist;
    }


    /**
     * Any type other than 1, 2 or 3 leaves all the type-specific collections null.
     */
    public MyInventoryHolder(String opener, int type) {//通过InventoryHolder，我们获取了打开箱子的玩家
        this.opener = opener;
        this.type = type;
        if (type == 1) {
            this.products_finish = new HashMap<>();
            this.products_restSecond = new HashMap<>();
            this.products_working = new HashMap<>();
            this.products_refined = new HashMap<>();
        }
        if (type == 2) {
            this.glutinousRiceList = new ArrayList<>();
        }
        if (type == 3) {
            yuanxiaoRefinedList = new ArrayList<>();
            yuanxiaoNumList = new ArrayList<>();
        }

    }

    /**
     * Cancels the task stored by setTimer, so setTimer must have been called first.
     */
    public void close() {
        this.timer.cancel();
    }

}
