/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connectivity.Database.
 */
package com.xj.miremex.objectmodel.elements.graphical.connectivity;

public class Database {
    public String jdbcDriverClassName;
    public String getJdbcDriverClassName() {
        return jdbcDriverClassName;
    }
    public String connectionURL;
    public String getConnectionURL() {
        return connectionURL;
    }
    public String login;
    public String getLogin() {
        return login;
    }
    public String password;
    public String getPassword() {
        return password;
    }
}
