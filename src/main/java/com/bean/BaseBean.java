package com.bean;

import java.io.Serializable;

/**
 * bean对象的基类,实现Serializable: 这样可以直接装入intent中在Activity之间传递
 */
public class BaseBean implements Serializable {

}
