/*
 * Bundles filter conditions as one brand string plus lists of property and spec selections, whose
 * entries are GetProductPropertiesParameter and GetProductSpecsParameter. All three fields start
 * null and the setters store values without checks. GetProductParameter carries an instance of
 * this class in its conditions field.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.homepage.product;

import java.io.Serializable;
import java.util.List;

public class GetProductConditionsParameter implements Serializable {

    private String brand ;
    private List<GetProductPropertiesParameter> properties ;
    private List<GetProductSpecsParameter> specs ;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<GetProductPropertiesParameter> getProperties() {
        return properties;
    }

    public void setProperties(List<GetProductPropertiesParameter> properties) {
        this.properties = properties;
    }

    public List<GetProductSpecsParameter> getSpecs() {
        return specs;
    }

    public void setSpecs(List<GetProductSpecsParameter> specs) {
        this.specs = specs;
    }
}
