/*
 * Two mesh security modes, each carrying its lowercase text in desc.
 */
package com.belvara.iot.bean.mesh.json;

public enum MeshSecurity {
  Secure("secure"),
  Insecure("insecure");

  public String desc;

  MeshSecurity(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }
}
