/*
 * Holds metadata for one subclass: its name, its own API name, the API names of its class and base
 * class, two auto-numbering settings kept as strings, and a numeric id. Instances order by name
 * through compareTo, so sorting a list of them sorts by name.
 */
package mobile.PLMMobile.model.metadata;

import java.io.Serializable;

public class SubClass implements Comparable, Serializable{
 
    private String name;
    private String apiName;
    private String baseClassApiName;
    private String classApiName;
    private String autoNumberRequired;
    private String autoGenerate;
    private Long id;
    
    public SubClass() {
        super();
    }
      
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public void setBaseClassApiName(String baseClassApiName) {
        this.baseClassApiName = baseClassApiName;
    }

    public String getBaseClassApiName() {
        return baseClassApiName;
    }

    public void setClassApiName(String classApiName) {
        this.classApiName = classApiName;
    }

    public String getClassApiName() {
        return classApiName;
    }

    public void setAutoNumberRequired(String autoNumberRequired) {
        this.autoNumberRequired = autoNumberRequired;
    }

    public String getAutoNumberRequired() {
        return autoNumberRequired;
    }

    public void setAutoGenerate(String autoGenerate) {
        this.autoGenerate = autoGenerate;
    }

    public String getAutoGenerate() {
        return autoGenerate;
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a SubClass throws ClassCastException, and a null name on either
        // side throws NullPointerException. Ordering follows String.compareTo and is
        // case-sensitive: "Zeta" sorts before "alpha" because 'Z' is 90 and 'a' is 97.
        SubClass subClass = (SubClass)o;
        return this.name.compareTo(subClass.getName());
    }


    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
