package app.validate;

import java.lang.annotation.Annotation;

import validation.ValidationException;

/**
 * Constraint 的校验器
 */
public interface Validator<A extends Annotation, T> {

    /**
     * 初始化方法
     *
     * @param fieldName 字段的定义名称
     * @param a         注解具体配置
     */
    void initialize(String fieldName, A a) throws ValidationException;

    /**
     * 检查对应的目标是否符合校验规则
     *
     * @param obj 预校验的目标
     * @return 是否符合校验目标
     */
    boolean isValid(T obj);

    /**
     * 获取校验提示语
     *
     * @return 提示语
     */
    String getMessage();
}
