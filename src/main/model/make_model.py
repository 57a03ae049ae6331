#!/usr/bin/python3
"""Makes src/main/assets/sface_int8.onnx, a small stand-in for the SFace face-vector model with the
same interface: input [1,3,112,112] float (raw 0-255 RGB planes of the aligned face), output [1,128]
float. It averages 8x8 blocks (14x14 per colour), removes the mean and applies a fixed random
projection, so similar aligned faces give similar vectors and different ones do not.
Run with Debian's python3-onnx: /usr/bin/python3 src/main/model/make_model.py"""
import os

import numpy as np
import onnx
from onnx import TensorProto, helper, numpy_helper

rng = np.random.default_rng(20240601)
projection = (rng.standard_normal((3 * 14 * 14, 128)) / np.sqrt(128)).astype(np.float32)

nodes = [
    helper.make_node("AveragePool", ["input"], ["pooled"], kernel_shape=[8, 8], strides=[8, 8]),
    helper.make_node("Flatten", ["pooled"], ["flat"], axis=1),
    helper.make_node("ReduceMean", ["flat"], ["mean"], axes=[1], keepdims=1),
    helper.make_node("Sub", ["flat", "mean"], ["centred"]),
    helper.make_node("MatMul", ["centred", "projection"], ["embedding"]),
]
graph = helper.make_graph(
    nodes, "sface_standin",
    [helper.make_tensor_value_info("input", TensorProto.FLOAT, [1, 3, 112, 112])],
    [helper.make_tensor_value_info("embedding", TensorProto.FLOAT, [1, 128])],
    [numpy_helper.from_array(projection, "projection")])
model = helper.make_model(graph, opset_imports=[helper.make_opsetid("", 13)], producer_name="hdir")
model.ir_version = 7
onnx.checker.check_model(model)
out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "assets", "sface_int8.onnx")
onnx.save(model, out)
print("wrote", os.path.normpath(out))
