/*
 * The products on offer. Each has the id that PayActivity sends when ordering, a display name and
 * a price stored as a double.
 */
package com.eldarix.location.net.res;

import java.util.List;

public class ProductRes {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }

    public static class Product {
        private int id;
        private String name;
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
