/*
 * Holds the state of a search filter, made up of a coupon flag, an owner flag and a price range.
 * The price range comes either from one of four preset bands chosen by index or from separately
 * marked min/max entries. map writes only the non-default values into a request parameter map. The
 * copy constructor lets a caller edit a snapshot and keep or discard it.
 */
package com.evtazo.search;

import java.util.Map;

public class RightFilter {
    public String is_coupon = "0";              //是否有优惠券
    public String owner = "0";
    public String maxprice = "";
    public String minprice = "";
    public int selectPrice = 0;
    public boolean minPriceSelect = false,maxPriceSelect = false;
    public RightFilter(){

    }

    /**
     * Copies every field, so edits to the copy leave other instances untouched.
     */
    public RightFilter(RightFilter other){
        is_coupon = other.is_coupon;
        owner = other.owner;
        maxprice = other.maxprice;
        minprice = other.minprice;
        selectPrice = other.selectPrice;
        minPriceSelect = other.minPriceSelect;
        maxPriceSelect = other.maxPriceSelect;
    }

    public boolean isCoupon(){
        return is_coupon.equals("1")?true:false;
    }

    public boolean isOwner(){
        return owner.equals("1")?true:false;
    }

    /**
     * Picking the current nonzero band again deselects it. For example, with selectPrice 2,
     * setSelectPrice(2) recurses with 0 and sets both bounds to "0". With selectPrice 1, the same
     * call gives minprice "50" and maxprice "100". Any index outside 0 to 4 is stored and clears
     * both flags but leaves the prices unchanged.
     */
    public void setSelectPrice(int index){
        if(index == selectPrice && selectPrice != 0){
            setSelectPrice(0);
            return;
        }
        selectPrice = index;
        minPriceSelect = false;
        maxPriceSelect = false;
        switch (selectPrice){
            case 1:
                minprice = "0";
                maxprice = "50";
                break;
            case 2:
                minprice = "50";
                maxprice = "100";
                break;
            case 3:
                minprice = "100";
                maxprice = "200";
                break;
            case 4:
                minprice = "200";
                maxprice = "0";
                break;
            case 0:
                minprice = "0";
                maxprice = "0";
                break;
        }
    }
    /**
     * Only resets to band 0 when index equals a nonzero current. Otherwise nothing changes,
     * including selectPrice.
     */
    public void setSelectPrice(int index,int current){
        if(index == current && current != 0){
            setSelectPrice(0);
        }
    }

    /**
     * Marking a custom bound clears the preset band index but keeps the current minprice and
     * maxprice strings.
     */
    public void setMinPriceSelect(boolean select){
        minPriceSelect = select;
        selectPrice = 0;
    }
    public void setMaxPriceSelect(boolean select){
        maxPriceSelect = select;
        selectPrice = 0;
    }
    /**
     * A "0" means "no bound" and is left out. Band 4 puts minprice "200" and omits maxprice, which
     * gives an open upper end, while band 0 adds neither key.
     */
    public void map(Map map){
        if(!is_coupon.equals("0"))
            map.put("is_coupon",is_coupon);
        if(!owner.equals("0"))
            map.put("owner",owner);
        if(!minprice.equals("0"))
            map.put("minprice",minprice);
        if(!maxprice.equals("0"))
            map.put("maxprice",maxprice);

    }
}
