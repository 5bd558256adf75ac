package com.oblaria.bean;

/**
 * 答题结果标签按钮。AnswerResultActivity 只用它声明一个未使用的字段 tagsBut,标签实际由 GlabelBeanInfo 描述。
 */
public class ResultTagsButtonBran {
}
